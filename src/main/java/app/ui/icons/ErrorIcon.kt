/*
 * Builds the error vector once and keeps it in a file-private cache for later reads. One path
 * holds three subpaths: a full circle and two circular segments cut out of it, which leaves a ring
 * crossed by a diagonal bar.
 */
package app.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var cache: ImageVector? = null

val IconSet.error: ImageVector
    get() {
        if (cache != null) return cache!!

        cache = ImageVector.Builder(
            name = "ErrorOutlined",
            defaultWidth = 41.424.dp,
            defaultHeight = 41.424.dp,
            viewportWidth = 41.424f,
            viewportHeight = 41.424f,
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
            ) {
                // Two arcs of radius 20.712 sweep counter-clockwise on screen, the large one from
                // the left edge to the top and the small one back again. Together they form the
                // full circle centred at (20.712, 20.712).
                moveTo(0.0f, 20.712f)
                arcTo(20.712f, 20.712f, 0f, isMoreThanHalf = true, isPositiveArc = false, 20.712f, 0.0f)
                arcTo(20.712f, 20.712f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f, 20.712f)
                close()
                // This segment and the next one are traced clockwise, so under the default
                // non-zero fill they become holes. Their chords lie on y = x - 2.071 and y = x +
                // 2.116 and bound the bar.
                moveTo(34.248f, 32.177f)
                lineToRelative(-25f, -25f)
                arcToRelative(17.753f, 17.753f, 0f, isMoreThanHalf = false, isPositiveArc = true, 25f, 25f)
                close()
                moveTo(9.232f, 34.263f)
                arcTo(17.753f, 17.753f, 0f, isMoreThanHalf = false, isPositiveArc = true, 7.16f, 9.276f)
                lineTo(32.148f, 34.263f)
                arcTo(17.753f, 17.753f, 0f, isMoreThanHalf = false, isPositiveArc = true, 9.232f, 34.263f)
                close()
            }
        }.build()

        return cache!!
    }
