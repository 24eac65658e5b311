/*
 * Draws a pill-shaped logo button whose background switches between an outlined "on" look and a
 * plain "off" look. The constructor inflates the layout, gives the container a fresh
 * GradientDrawable, starts in the off look and tints the arrow and icon from the same lazily
 * obtained colour provider. applySelectedState restrokes and recolours that one drawable, and
 * onSizeChanged keeps its corner radius at half the view's height.
 */
package ai.priledex.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import binding.LogoButtonBinding
import app.chat.theme.ColorsProvider
import app.ui.dp
import app.ui.setOnPressedStateChangeListener
import resources.R
import app.ui2.LogoPressedStateFunction
import app.ui2.PrimaryColorSchemeGetter
import app.ui2.SolidColorType

class PriledexLogoButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: LogoButtonBinding
        /**
         * The cast holds only while the container keeps the GradientDrawable assigned in init; any
         * other background makes every access throw ClassCastException.
         */
        private val buttonBackground get() = binding.container.background as GradientDrawable
    private val colorsProvider: ColorsProvider by lazy(PrimaryColorSchemeGetter)

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_priledex_logo_button, this)
        binding = LogoButtonBinding.bind(this)

        with(binding.container) {
            background = GradientDrawable()
            // Taking the outline from the background lets the view's outline follow the rounded
            // drawable rather than a plain rectangle.
            outlineProvider = ViewOutlineProvider.BACKGROUND
        }

        applySelectedState(false)
        setOnPressedStateChangeListener(LogoPressedStateFunction(this))
        with(binding) {
            arrow.setFillColorType(SolidColorType(colorsProvider.getChatColors().arrow))
            icon.setFillColorType(SolidColorType(colorsProvider.getChatColors().icon))
        }
    }

    fun applySelectedState(isPressed: Boolean) {
        buttonBackground.mutate()

        if (isPressed) {
            buttonBackground.setStroke(
                1.dp,
                colorsProvider.getChatColors().stateOnOutlineBackground
            )
        } else {
            // A zero width with no colour removes the stroke left by the on look.
            buttonBackground.setStroke(0, null)
        }

        buttonBackground.color = ColorStateList.valueOf(
            if (isPressed) colorsProvider.getChatColors().stateOnBackground else
                colorsProvider.getChatColors().stateOffBackground
        )
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        buttonBackground.mutate()
        // Half the height rounds the short sides into semicircles, for example h = 48 gives a
        // radius of 24.
        buttonBackground.cornerRadius = h / 2f
        invalidate()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
