/*
 * A play button view whose background tint follows its pressed state. The constructor inflates the
 * layout, checks that the required child views exist, sets the elevation, background drawable and
 * idle tint, and colors the icon from the theme. A pressed-state listener then calls
 * updateBackgroundTint on every change.
 */
package ai.priledex.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import binding.PlayButtonBinding
import app.ui2.ThemeColorsGetter
import app.ui2.SolidColorType
import app.chat.theme.ColorsProvider
import app.chat.log.LayoutIds
import app.chat.log.DrawableIds
import app.chat.log.ResIds
import app.ui.DimensionUtils
import app.ui.setOnPressedStateChangeListener

class PlayButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val colorsProvider: ColorsProvider by lazy(ThemeColorsGetter)

    private lateinit var binding: PlayButtonBinding

    init {
        val elevation = DimensionUtils.dpToPx(8)
        val initialBackground = ContextCompat.getDrawable(context, DrawableIds.playButtonBackground)

        LayoutInflater.from(context).inflate(LayoutIds.playButtonView, this)

        // Looks up a required child view; fails on the first one that is missing
        fun <T : View> requireChildView(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

        // Only checks that the spacer exists and throws if it is missing; the returned view is not
        // kept.
        requireChildView<Space>(ResIds.playButtonSpace)
        binding = PlayButtonBinding(this, requireChildView(ResIds.playButtonIcon))

        // Elevation is the pixel value DimensionUtils.dpToPx returns for 8. The background
        // drawable is set before any tint, so the tint has a drawable to apply to.
        setElevation(elevation.toFloat())
        setBackground(initialBackground)
        // Starts with the idle, not-pressed color.
        updateBackgroundTint(false)

        setOnPressedStateChangeListener { updateBackgroundTint(it) }

        val iconColor = SolidColorType(colorsProvider.colors().playButtonIconColor)
        binding.icon.setFillColorType(iconColor)
    }

    /**
     * Pass true while pressed to get the active color, and false for the idle color.
     */
    fun updateBackgroundTint(isPressed: Boolean) {
        // Reads the colors from the provider on every call rather than caching them, so each press
        // and release uses what colors() currently returns.
        setBackgroundTintList(
            ColorStateList.valueOf(
                if (isPressed) colorsProvider.colors().playButtonActiveBackgroundColor else colorsProvider.colors().playButtonBackgroundColor
            )
        )
    }

}
