/*
 * Lazily builds the logout vector from three open, stroked paths and caches it for later reads.
 * Unlike the neighbouring icons, nothing is filled, and the colour is set in the paths as
 * NavigationUnselectedColor rather than plain black.
 */
package app.ui.icons

import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import e6.NavigationUnselectedColor

private var cache: ImageVector? = null

val IconSet.logout: ImageVector
    get() {
        if (cache != null) return cache!!

        cache = ImageVector.Builder(
            name = "LogoutOutlined",
            defaultWidth = 20.5.dp,
            defaultHeight = 20.5.dp,
            viewportWidth = 20.5f,
            viewportHeight = 20.5f,
        ).apply {
            // Every coordinate lies between 0.75 and 19.75. That is half the 1.5 stroke width in
            // from each edge of the 20.5 viewport, so the round caps and joins stay inside it.
            path(
                stroke = SolidColor(NavigationUnselectedColor),
                strokeLineWidth = 1.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
            ) {
                // This stroke forms an open bracket. It runs from (7.686, 19.75) left along the
                // bottom, up the left side at x 0.75 with 2.218-radius corners, then right to x
                // 7.686 at the top.
                moveTo(7.686f, 19.75f)
                lineTo(3.062f, 19.75f)
                arcTo(2.218f, 2.218f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.75f, 17.639f)
                lineTo(0.75f, 2.861f)
                arcTo(2.218f, 2.218f, 0f, isMoreThanHalf = false, isPositiveArc = true, 3.062f, 0.75f)
                horizontalLineToRelative(4.624f)
            }

            path(
                stroke = SolidColor(NavigationUnselectedColor),
                strokeLineWidth = 1.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
            ) {
                // This is a chevron whose point (19.75, 10.25) is the same point where the
                // horizontal line below starts.
                moveTo(13.97f, 14.626f)
                lineToRelative(5.78f, -4.376f)
                lineTo(13.97f, 5.874f)
            }

            path(
                stroke = SolidColor(NavigationUnselectedColor),
                strokeLineWidth = 1.5f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
            ) {
                moveTo(19.75f, 10.25f)
                lineTo(5.878f, 10.25f)
            }
        }.build()

        return cache!!
    }
