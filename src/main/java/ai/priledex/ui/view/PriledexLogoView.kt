/*
 * Hosts the logo button on a background coloured from a lazily obtained colour provider, and
 * forwards taps on that button to a replaceable callback.
 */
package ai.priledex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import binding.LogoViewBinding
import app.chat.theme.ColorsProvider
import app.ui2.EmptyAction
import app.ui2.SecondaryColorSchemeGetter

class PriledexLogoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val binding: LogoViewBinding
    private val colorsProvider: ColorsProvider by lazy(SecondaryColorSchemeGetter)

    /**
     * The click listener reads this property at tap time, so assigning a new lambda after
     * construction takes effect without registering the listener again.
     */
    var onPriledexLogoButtonClick: () -> Unit = EmptyAction

    init {
        val inflater = LayoutInflater.from(context)
        binding = LogoViewBinding.inflate(inflater, this)
        binding.root.setBackgroundColor(colorsProvider.getChatColors().logoViewBackground)
        setupClickListeners()
    }

    /**
     * Calling it again only replaces the button's existing listener.
     */
    fun setupClickListeners() {
        binding.logoButton.setOnClickListener {
            onPriledexLogoButtonClick.invoke()
        }
    }
}
