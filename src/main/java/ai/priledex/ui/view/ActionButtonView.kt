/*
 * Renders a rounded, elevated card holding a single text label, used as a tappable action button.
 * The label comes from a binding that is inflated before the init block runs. Colors are pulled
 * lazily from the plugin-provided colors provider on first use. A pressed-state listener set in
 * init swaps the card background between the pressed and normal colors, so the card's look follows
 * touch without any caller involvement.
 */
package ai.priledex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import app.chat.theme.ColorsProvider
import app.ui.DimensionUtils
import app.ui.setOnPressedStateChangeListener
import binding.ActionButtonBinding

internal class ActionButtonView : CardView {
    private val colorsProviderLazy: Lazy<ColorsProvider> =
        lazy { UiPlugins.get().colorsProvider()!! }

    /**
     * Declared before the init block so the label already exists when init sets its text color;
     * Kotlin runs property initializers and init blocks in declaration order.
     */
    private val binding = inflateActionButtonBinding()

    var buttonText: String
        get() = binding.label.text.toString()
        set(value) {
            binding.label.text = value
        }

    private fun getColorsProvider() = colorsProviderLazy.value

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        radius = DimensionUtils.dpToPx(12).toFloat()
        cardElevation = DimensionUtils.dpToPx(3).toFloat()
        setPressedStateDependentBackgroundColor(false)
        setOnPressedStateChangeListener { setPressedStateDependentBackgroundColor(it) }

        binding.label.setTextColor(getColorsProvider().colors.actionButtonTextColor)
    }

    internal fun setPressedStateDependentBackgroundColor(isPressed: Boolean) {
        setCardBackgroundColor(
            if (isPressed) getColorsProvider().colors.actionButtonPressedBackgroundColor
            else getColorsProvider().colors.actionButtonBackgroundColor
        )
    }

    private fun inflateActionButtonBinding(): ActionButtonBinding {
        val inflater = LayoutInflater.from(context)
        return ActionButtonBinding.inflate(inflater, this)
    }
}
