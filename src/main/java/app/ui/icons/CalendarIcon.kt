/*
 * Builds the calendar vector lazily and keeps it in this file's private variable, so the getter
 * creates the ImageVector only on its first read. Two filled paths make up the icon: a small
 * rounded square drawn on its own, then a frame whose inner subpath cuts a hole.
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

val IconSet.calendar: ImageVector
    get() {
        // Kotlin does not smart-cast a mutable top-level var after a null check, so the return
        // needs the !!.
        if (cache != null) return cache!!

        // The default size in dp equals the viewport, so at that size one path unit is one dp. In
        // a 24 dp box every coordinate is scaled by 24 / 22.
        cache = ImageVector.Builder(
            name = "CalendarOutlined",
            defaultWidth = 22.0.dp,
            defaultHeight = 22.0.dp,
            viewportWidth = 22.0f,
            viewportHeight = 22.0f,
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
            ) {
                // This is a square of side about 2.75 with 0.687 corner radius. From (15.125,
                // 8.938) the first arc reaches (15.813, 8.251), then sides of 1.375 alternate with
                // quarter arcs until close returns to the start.
                moveTo(15.125f, 8.938f)
                arcToRelative(0.687f, 0.687f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.688f, -0.687f)
                horizontalLineToRelative(1.375f)
                arcToRelative(0.687f, 0.687f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.688f, 0.688f)
                verticalLineToRelative(1.375f)
                arcToRelative(0.687f, 0.687f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -0.687f, 0.688f)
                horizontalLineToRelative(-1.375f)
                arcToRelative(0.687f, 0.687f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -0.687f, -0.687f)
                close()
            }

            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
            ) {
                // The outer outline runs clockwise on screen. Two tabs 1.375 wide (x 4.125 to 5.5
                // and 16.5 to 17.875) rise from y 0 to the body's top edge at y 1.375, and the
                // body's corners have radius 2.75.
                moveTo(4.813f, 0.0f)
                arcTo(0.687f, 0.687f, 0f, isMoreThanHalf = false, isPositiveArc = true, 5.5f, 0.688f)
                verticalLineToRelative(0.688f)
                horizontalLineToRelative(11.0f)
                verticalLineTo(0.688f)
                arcToRelative(0.688f, 0.688f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.375f, 0.0f)
                verticalLineToRelative(0.688f)
                horizontalLineTo(19.25f)
                arcTo(2.75f, 2.75f, 0f, isMoreThanHalf = false, isPositiveArc = true, 22.0f, 4.125f)
                verticalLineTo(19.25f)
                arcTo(2.75f, 2.75f, 0f, isMoreThanHalf = false, isPositiveArc = true, 19.25f, 22.0f)
                horizontalLineTo(2.75f)
                arcTo(2.75f, 2.75f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.0f, 19.25f)
                verticalLineTo(4.125f)
                arcToRelative(2.75f, 2.75f, 0f, isMoreThanHalf = false, isPositiveArc = true, 2.75f, -2.75f)
                horizontalLineTo(4.125f)
                verticalLineTo(0.688f)
                arcTo(0.687f, 0.687f, 0f, isMoreThanHalf = false, isPositiveArc = true, 4.813f, 0.0f)
                close()
                // The inner opening is traced counter-clockwise, starting down its left edge.
                // Under the default non-zero fill this opposite winding cancels the outline inside
                // it, leaving a 1.375 border and a solid band from the top edge down to y 5.5.
                moveTo(1.375f, 5.5f)
                verticalLineTo(19.25f)
                arcTo(1.375f, 1.375f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.75f, 20.625f)
                horizontalLineToRelative(16.5f)
                arcToRelative(1.375f, 1.375f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.375f, -1.375f)
                verticalLineTo(5.5f)
                close()
            }
        }.build()

        return cache!!
    }
