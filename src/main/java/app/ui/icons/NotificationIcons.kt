/*
 * Builds the outlined notification icon for AppIcons as one black filled path on a 23 by 25.946
 * viewport. The path has three subpaths: the outer outline, a small inner shape at the base and a
 * large inner shape under the top arc. The second and third wind opposite to the first, so under
 * the default non-zero fill they stay empty and only a band is painted. The getter builds the
 * vector once and keeps it in a file-private field.
 */
package app.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

// Built on first access, then served from the cache.
public val AppIcons.notificationIcon: ImageVector
    get() {
        if (cachedIcon != null) return cachedIcon!!
        cachedIcon = ImageVector.Builder(
            name = "NotificationOutlined",
            defaultWidth = 23.dp,
            defaultHeight = 25.946.dp,
            viewportWidth = 23f,
            viewportHeight = 25.946f,
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1f,
            ) {
                moveTo(22.832f, 18.334f)
                lineToRelative(-2.529f, -4.669f)
                lineTo(20.303f, 8.803f)
                // The chord here is 17.606 and the radius is 8.8, so the chord is just over the
                // 17.6 diameter. The radius is therefore scaled up, and the arc becomes a half
                // circle from x 20.303 to 2.697.
                arcToRelative(8.8f, 8.8f, 0f, isMoreThanHalf = true, isPositiveArc = false, -17.606f, 0f)
                verticalLineToRelative(4.862f)
                lineToRelative(-2.529f, 4.669f)
                arcToRelative(1.39f, 1.39f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.222f, 2.052f)
                horizontalLineToRelative(5.035f)
                quadToRelative(-0.021f, 0.231f, -0.021f, 0.463f)
                arcToRelative(5.1f, 5.1f, 0f, isMoreThanHalf = true, isPositiveArc = false, 10.193f, 0f)
                curveToRelative(0f, -0.156f, -0.007f, -0.311f, -0.021f, -0.463f)
                lineTo(21.608f, 20.386f)
                // This ends at 22.83, 18.334, which is 0.002 short of the start; close() draws
                // that last gap.
                arcToRelative(1.39f, 1.39f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.222f, -2.052f)
                close()
                moveTo(14.743f, 20.849f)
                arcToRelative(3.243f, 3.243f, 0f, isMoreThanHalf = true, isPositiveArc = true, -6.453f, -0.463f)
                lineTo(14.708f, 20.386f)
                arcTo(3.251f, 3.251f, 0f, isMoreThanHalf = false, isPositiveArc = true, 14.743f, 20.849f)
                close()
                moveTo(2.167f, 18.533f)
                lineToRelative(2.383f, -4.4f)
                lineTo(4.55f, 8.803f)
                arcToRelative(6.95f, 6.95f, 0f, isMoreThanHalf = false, isPositiveArc = true, 13.9f, 0f)
                verticalLineToRelative(5.331f)
                lineToRelative(2.382f, 4.4f)
                close()
            }
        }.build()
        return cachedIcon!!
    }

/**
 * Private to this file, so the field of the same name in PhoneIcons.kt is a separate cache.
 */
private var cachedIcon: ImageVector? = null
