/*
 * Builds the money vector on its first read and returns the cached instance afterwards. Five
 * filled paths use the default non-zero rule: a rectangular frame with a hole, an L-shaped strip
 * offset down and to the right, a ring, and two vertical bars.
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

val IconSet.money: ImageVector
    get() {

        if (cache != null) return cache!!

        cache = ImageVector.Builder(
            name = "MoneyOutlined",
            defaultWidth = 27.071.dp,
            defaultHeight = 21.657.dp,
            viewportWidth = 27.071f,
            viewportHeight = 21.657f
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
            ) {
                // The outer 23.461 by 18.047 rectangle runs counter-clockwise on screen. The inner
                // one, inset about 1.8, runs clockwise, so their winding numbers cancel inside and
                // only the border is painted.
                moveTo(23.461f, 0.0f)
                lineTo(0.0f, 0.0f)
                lineTo(0.0f, 18.047f)
                lineTo(23.461f, 18.047f)
                close()
                moveTo(21.661f, 16.242f)
                lineTo(1.805f, 16.242f)
                lineTo(1.805f, 1.805f)
                lineTo(21.657f, 1.805f)
                close()
            }

            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
            ) {
                // This is a solid L about 1.8 wide. It runs down the right side from y 4.512 to
                // 21.652 and along the bottom from x 27.071 back to x 4.512.
                moveTo(25.266f, 4.512f)
                lineTo(25.266f, 19.852f)
                lineTo(4.512f, 19.852f)
                verticalLineToRelative(1.8f)
                lineTo(27.071f, 21.652f)
                lineTo(27.071f, 4.512f)
                close()
            }

            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
            ) {
                // The ring's outer loop is made of arcs with radii 4.433 and 4.255. The first arc
                // moves by (-4.061, -4.417), from (11.731, 13.449) to (7.67, 9.032). The inner
                // loop of radii 2.641 and 2.457 sweeps the opposite way, which makes it a hole.
                moveTo(11.731f, 13.449f)
                arcToRelative(4.433f, 4.433f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, -4.061f, -4.417f)
                arcTo(4.255f, 4.255f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 11.731f, 13.449f)
                close()
                moveTo(11.731f, 6.419f)
                arcToRelative(2.641f, 2.641f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, -2.256f, 2.613f)
                arcTo(2.457f, 2.457f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 11.731f, 6.419f)
                close()
            }

            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
            ) {
                // This bar is 1.8 wide and 9.926 tall, spanning y 4.061 to 13.987. Its absolute
                // lineTo back to x 3.609 does the same as the relative -1.8 in the next bar.
                moveTo(3.609f, 4.061f)
                horizontalLineToRelative(1.8f)
                verticalLineToRelative(9.926f)
                lineTo(3.609f, 13.987f)
                close()
            }

            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
            ) {
                moveTo(18.047f, 4.061f)
                horizontalLineToRelative(1.8f)
                verticalLineToRelative(9.926f)
                horizontalLineToRelative(-1.8f)
                close()
            }
        }.build()

        return cache!!
    }
