/*
 * Builds the left-pointing arrow vector on the first read of this IconSet property and returns
 * that same ImageVector on every later read. The shape is one filled outline: a horizontal shaft
 * joined to two diagonal strokes that meet at a rounded point on the left.
 */
package app.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * This cache is private to the file, so the caches of the same name in the other icon files are
 * separate variables. It stays null until the getter first runs.
 */
private var cache: ImageVector? = null

val IconSet.arrowLeft: ImageVector
    get() {
        if (cache != null) return cache!!

        cache = ImageVector.Builder(
            name = "ArrowLeftOutlined",
            defaultWidth = 23.348.dp,
            defaultHeight = 15.01.dp,
            viewportWidth = 23.348f,
            viewportHeight = 15.01f,
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                moveTo(23.348f, 7.508f)
                arcToRelative(0.834f, 0.834f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.834f, -0.834f)
                // The shaft is 8.339 - 6.674 = 1.665 units thick. Its top edge runs left to x
                // 2.848, where the upper stroke of the head leaves it.
                lineTo(2.848f, 6.674f)
                lineToRelative(5.248f, -5.246f)
                // The large 0.835-radius arc rounds the far end of the upper stroke. The matching
                // arc below does the same for the lower stroke.
                arcTo(0.835f, 0.835f, 0f, isMoreThanHalf = true, isPositiveArc = false, 6.911f, 0.245f)
                lineToRelative(-6.67f, 6.67f)
                arcToRelative(0.834f, 0.834f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f, 1.181f)
                lineToRelative(6.67f, 6.67f)
                arcToRelative(0.835f, 0.835f, 0f, isMoreThanHalf = true, isPositiveArc = false, 1.181f, -1.181f)
                lineToRelative(-5.248f, -5.246f)
                lineTo(22.511f, 8.339f)
                arcTo(0.834f, 0.834f, 0f, isMoreThanHalf = false, isPositiveArc = false, 23.348f, 7.508f)
                close()
            }
        }.build()

        return cache!!
    }
