/*
 * Builds the outlined phone icon for AppIcons from three black filled paths on a 43 by 42.985
 * viewport. Two paths are quarter-ring bands centred near 26.467, 16.532, and the third is a
 * handset outline. The handset path pairs an outer contour with an inner one wound the other way,
 * so under the default non-zero fill only the band between them is painted. The getter builds the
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
public val AppIcons.phoneIcon: ImageVector
    get() {
        if (cachedIcon != null) return cachedIcon!!
        cachedIcon = ImageVector.Builder(
            name = "PhoneOutlined",
            defaultWidth = 43.dp,
            defaultHeight = 42.985.dp,
            viewportWidth = 43f,
            viewportHeight = 42.985f,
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
                // The short arc runs from 31.427, 16.532 to 26.467, 11.572, and the long arc
                // returns from 26.467, 8.266 to 34.733, 16.532. That gives radii of about 4.96 and
                // 8.266, a band 3.306 wide.
                moveTo(34.733f, 16.532f)
                lineTo(31.427f, 16.532f)
                arcToRelative(4.965f, 4.965f, 0f, isMoreThanHalf = false, isPositiveArc = false, -4.96f, -4.96f)
                lineTo(26.467f, 8.266f)
                arcToRelative(8.276f, 8.276f, 0f, isMoreThanHalf = false, isPositiveArc = true, 8.266f, 8.266f)
                close()
            }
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
                // This ring has the same centre. The arc ends at 26.467, 4.96, about 11.57 out,
                // and the line up to 1.653 gives an outer radius near 14.88. So this band is also
                // about 3.307 wide and starts 3.306 beyond the first.
                moveTo(41.346f, 16.532f)
                horizontalLineToRelative(-3.307f)
                arcTo(11.586f, 11.586f, 0f, isMoreThanHalf = false, isPositiveArc = false, 26.467f, 4.96f)
                lineTo(26.467f, 1.653f)
                arcTo(14.9f, 14.9f, 0f, isMoreThanHalf = false, isPositiveArc = true, 41.346f, 16.532f)
                close()
            }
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
                // This is the outer contour, traced clockwise on screen. From the bottom-right
                // corner it curves up to the top left, runs across the top and comes back down the
                // right side. The top-left and bottom-right corners are rounded with radius 4.96.
                moveTo(38.04f, 42.985f)
                horizontalLineToRelative(-0.281f)
                curveToRelative(-32.487f, -1.868f, -37.1f, -29.279f, -37.744f, -37.645f)
                arcToRelative(4.96f, 4.96f, 0f, isMoreThanHalf = false, isPositiveArc = true, 4.565f, -5.325f)
                quadToRelative(0.2f, -0.015f, 0.4f, -0.015f)
                horizontalLineToRelative(8.713f)
                arcToRelative(3.307f, 3.307f, 0f, isMoreThanHalf = false, isPositiveArc = true, 3.075f, 2.083f)
                lineToRelative(2.513f, 6.183f)
                arcToRelative(3.307f, 3.307f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.727f, 3.571f)
                lineToRelative(-3.521f, 3.555f)
                arcTo(15.475f, 15.475f, 0f, isMoreThanHalf = false, isPositiveArc = false, 27.554f, 27.957f)
                lineTo(31.146f, 24.4f)
                arcToRelative(3.307f, 3.307f, 0f, isMoreThanHalf = false, isPositiveArc = true, 3.588f, -0.678f)
                lineToRelative(6.233f, 2.5f)
                arcTo(3.307f, 3.307f, 0f, isMoreThanHalf = false, isPositiveArc = true, 43f, 29.3f)
                verticalLineToRelative(8.729f)
                arcTo(4.96f, 4.96f, 0f, isMoreThanHalf = false, isPositiveArc = true, 38.04f, 42.985f)
                close()
                // The inner contour is traced the other way and inset by about 3.307. Its top sits
                // at y 3.307 against 0 for the outer contour, and its corner radius is 1.653,
                // which is 4.96 minus 3.307.
                moveTo(4.975f, 3.307f)
                arcToRelative(1.653f, 1.653f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.658f, 1.648f)
                quadToRelative(0f, 0.069f, 0f, 0.137f)
                curveToRelative(0.761f, 9.787f, 5.638f, 32.933f, 34.62f, 34.586f)
                arcToRelative(1.653f, 1.653f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.749f, -1.551f)
                lineToRelative(0f, -0.1f)
                lineTo(39.686f, 29.3f)
                // These straight steps retrace outer steps in reverse, such as -6.233, -2.5
                // against 6.233, 2.5, so these inner edges run parallel to the outer ones.
                lineToRelative(-6.233f, -2.5f)
                lineToRelative(-4.745f, 4.712f)
                lineToRelative(-0.794f, -0.1f)
                curveToRelative(-14.383f, -1.8f, -16.334f, -16.186f, -16.334f, -16.334f)
                lineToRelative(-0.1f, -0.794f)
                lineToRelative(4.7f, -4.745f)
                lineToRelative(-2.48f, -6.233f)
                close()
            }
        }.build()
        return cachedIcon!!
    }

/**
 * Private to this file, so it shares no state with the same-named field in NotificationIcons.kt.
 */
private var cachedIcon: ImageVector? = null
