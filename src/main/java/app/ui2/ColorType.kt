/*
 * Plain models for drawing views: fill kinds, image scale modes, radii for each corner, an outline
 * provider, and notification kinds tied to a severity and an icon.
 */
package app.ui2

import android.graphics.Outline
import android.graphics.Path
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.DrawableRes
import ai.priledex.R

/**
 * How a view paints a surface: one solid colour or a diagonal gradient.
 */
sealed interface BackgroundColorType

data class SolidColorType(val color: Int) : BackgroundColorType

data class GradientColorType(val startColor: Int, val endColor: Int) : BackgroundColorType

/**
 * ColorType is only a second name, so both names can be used interchangeably.
 */
typealias ColorType = BackgroundColorType

enum class ScaleType { FIT_CENTER, CENTER, CENTER_INSIDE }

/**
 * Corner radii in pixels, clockwise from the top left.
 */
data class CornerRadii(val topLeft: Float, val topRight: Float, val bottomRight: Float, val bottomLeft: Float) {
    /**
     * Converts pixel counts, so CornerRadii(8, 8, 0, 0) rounds only the top corners.
     */
    constructor(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) :
        this(topLeft.toFloat(), topRight.toFloat(), bottomRight.toFloat(), bottomLeft.toFloat())
}

class RoundedOutlineProvider(private val path: Path) : ViewOutlineProvider() {
    /**
     * Keeps the Path it was given. outline.setConvexPath requires that path to be convex.
     */
    override fun getOutline(view: View, outline: Outline) = outline.setConvexPath(path)
}

enum class NotificationLevel { ERROR, WARNING, SUCCESS }

/**
 * Each kind fixes a level and an icon resource, and several kinds share one level.
 */
sealed class NotificationModel(val level: NotificationLevel, @DrawableRes val icon: Int)
object NotificationTypeOffline : NotificationModel(NotificationLevel.ERROR, R.drawable.ic_notification_error)
object NotificationTypeRetry : NotificationModel(NotificationLevel.WARNING, R.drawable.ic_notification_warning)
object NotificationTypeUpdate : NotificationModel(NotificationLevel.WARNING, R.drawable.ic_notification_warning)
object NotificationTypeWarning : NotificationModel(NotificationLevel.WARNING, R.drawable.ic_notification_warning)
/**
 * Retry, Update, Warning and Info all map to WARNING with the warning icon.
 */
object NotificationTypeInfo : NotificationModel(NotificationLevel.WARNING, R.drawable.ic_notification_warning)
object NotificationTypeSuccess : NotificationModel(NotificationLevel.SUCCESS, R.drawable.ic_notification_success)
/**
 * An unknown kind is treated like Offline: ERROR with the error icon.
 */
object NotificationTypeUnknown : NotificationModel(NotificationLevel.ERROR, R.drawable.ic_notification_error)
