/*
 * Lazily builds a filled white vector image on a 1520 by 725.8 viewport and keeps it in a private
 * top-level variable. The image is exposed as an extension property on BrandingContext. On the
 * first read, the getter runs ImageVector.Builder with seven white paths, calls build, stores the
 * result and returns it. Later reads return the stored instance. The receiver is never read, so
 * every BrandingContext shares the same image.
 */
package app.branding

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Cache for the built image. It stays null until the first read of brandingLogo and then holds
 * that ImageVector for the rest of the process.
 */
private var _brandingLogo: ImageVector? = null

/**
 * The BrandingContext receiver only limits where the property can be called. The returned image
 * does not depend on it.
 */
public val BrandingContext.brandingLogo: ImageVector
    get() {
        // Fast path: once the image has been built, it is returned without rebuilding any paths.
        if (_brandingLogo != null) {
            return _brandingLogo!!
        }

        // The field is assigned here from the value of also, and again inside also, so both
        // assignments hold the same built instance. The default size in dp equals the viewport, so
        // one viewport unit is 1 dp at default size; drawn 760 dp wide, each unit becomes 0.5 dp.
        _brandingLogo = ImageVector.Builder(
            name = "BrandingLogoVerticalWhiteText",
            defaultWidth = 1520.dp,
            defaultHeight = 725.8.dp,
            viewportWidth = 1520f,
            viewportHeight = 725.8f
        ).apply {
            // The first path mixes absolute and relative commands; relative ones offset from the
            // current point. For example, the next line goes from (9.9, 686.8) to (30.6, 476.4).
            // Each reflective curve takes its first control point as the mirror of the previous
            // curve's second control point.
            path(
                fill = SolidColor(Color.White),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineMiter = 4.0f
            ) {
                moveTo(9.9f, 686.8f)
                lineToRelative(20.7f, -210.4f)
                curveToRelative(2.3f, -23.4f, 19.5f, -38.7f, 42.5f, -38.7f)
                reflectiveCurveToRelative(44.5f, 14.4f, 52.7f, 35.9f)
                lineTo(189.4f, 634.0f)
                lineToRelative(60.5f, -160.1f)
                curveToRelative(8.2f, -21.9f, 29.3f, -36.3f, 52.3f, -36.3f)
                reflectiveCurveToRelative(40.2f, 15.2f, 42.2f, 38.7f)
                lineToRelative(20.3f, 210.4f)
                curveToRelative(1.5f, 16.8f, -8.2f, 27.7f, -25.0f, 27.7f)
                reflectiveCurveToRelative(-28.5f, -10.9f, -30.1f, -27.7f)
                lineTo(294.0f, 507.9f)
                lineTo(212.8f, 698.0f)
                curveToRelative(-4.3f, 9.8f, -14.1f, 16.4f, -24.6f, 16.0f)
                curveToRelative(-10.9f, 0.0f, -20.7f, -6.6f, -25.0f, -16.4f)
                lineTo(80.8f, 507.9f)
                lineToRelative(-16.0f, 178.8f)
                curveToRelative(-1.2f, 16.8f, -13.3f, 27.7f, -30.1f, 27.7f)
                reflectiveCurveToRelative(-26.6f, -10.9f, -25.0f, -27.7f)
                // A zero-length relative line followed by an absolute line back to the start
                // point. close() then ends the contour at the same point.
                lineToRelative(0.0f, 0.0f)
                lineTo(9.9f, 686.8f)
                close()
            }
            // This path holds two closed subpaths: an outer loop and an inner loop starting at
            // (487.2, 678.6). No fill type is set, so the builder's default fill rule and the
            // winding of each loop decide whether the inner area is filled or left open.
            path(
                fill = SolidColor(Color.White),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineMiter = 4.0f
            ) {
                moveTo(486.4f, 507.2f)
                // From (486.4, 507.2), this curve ends at (596.9, 614.2). The three reflective
                // curves after it return to the start point.
                curveToRelative(69.1f, 0.0f, 110.5f, 36.7f, 110.5f, 107.0f)
                reflectiveCurveToRelative(-41.8f, 107.0f, -110.5f, 107.0f)
                reflectiveCurveToRelative(-110.5f, -36.3f, -110.5f, -107.0f)
                reflectiveCurveTo(418.1f, 507.2f, 486.4f, 507.2f)
                lineTo(486.4f, 507.2f)
                close()
                moveTo(487.2f, 678.6f)
                curveToRelative(38.2f, 0.0f, 64.4f, -28.9f, 64.4f, -66.4f)
                reflectiveCurveToRelative(-27.7f, -64.4f, -65.2f, -64.4f)
                reflectiveCurveToRelative(-65.2f, 28.5f, -65.2f, 67.1f)
                reflectiveCurveToRelative(30.8f, 63.6f, 66.0f, 63.6f)
                verticalLineTo(678.6f)
                close()
            }
            // Follows the first path's command sequence, with absolute points moved 612.2 to the
            // right; for example, 9.9 becomes 622.1 and 189.4 becomes 801.6.
            path(
                fill = SolidColor(Color.White),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineMiter = 4.0f
            ) {
                moveTo(622.1f, 686.8f)
                lineToRelative(20.7f, -210.4f)
                curveToRelative(2.3f, -23.4f, 19.5f, -38.7f, 42.5f, -38.7f)
                reflectiveCurveToRelative(44.5f, 14.4f, 52.7f, 35.9f)
                lineTo(801.6f, 634.0f)
                lineToRelative(60.5f, -160.1f)
                curveToRelative(8.2f, -21.9f, 29.3f, -36.3f, 52.3f, -36.3f)
                reflectiveCurveToRelative(40.2f, 15.2f, 42.2f, 38.7f)
                lineToRelative(20.3f, 210.4f)
                curveToRelative(1.5f, 16.8f, -8.2f, 27.7f, -25.0f, 27.7f)
                reflectiveCurveToRelative(-28.5f, -10.9f, -30.1f, -27.7f)
                lineToRelative(-15.6f, -178.8f)
                lineTo(825.0f, 698.0f)
                curveToRelative(-4.3f, 9.8f, -14.1f, 16.4f, -24.6f, 16.0f)
                curveToRelative(-10.9f, 0.0f, -20.7f, -6.6f, -25.0f, -16.4f)
                lineTo(693.0f, 507.9f)
                lineToRelative(-16.0f, 178.8f)
                curveToRelative(-1.2f, 16.8f, -13.3f, 27.7f, -30.1f, 27.7f)
                reflectiveCurveToRelative(-26.6f, -10.9f, -25.0f, -27.7f)
                lineToRelative(0.0f, 0.0f)
                lineTo(622.1f, 686.8f)
                close()
            }
            // Outer contour starting at (1161.5, 706.3), plus a second closed loop starting at
            // (1102.6, 675.8). The fill rule decides how the second loop combines with the first.
            path(
                fill = SolidColor(Color.White),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineMiter = 4.0f
            ) {
                moveTo(1161.5f, 706.3f)
                // Relative vertical and straight segments here move only a few units; for example,
                // verticalLineToRelative(-7.8) takes y from 706.3 to 698.5.
                verticalLineToRelative(-7.8f)
                lineToRelative(-5.1f, 4.3f)
                curveToRelative(-18.0f, 13.7f, -40.2f, 15.6f, -63.2f, 15.6f)
                curveToRelative(-62.1f, 0.0f, -100.3f, -41.8f, -100.3f, -104.2f)
                reflectiveCurveToRelative(37.1f, -103.9f, 98.0f, -103.9f)
                reflectiveCurveToRelative(45.7f, 2.7f, 65.6f, 17.6f)
                lineToRelative(5.1f, 3.5f)
                verticalLineToRelative(-9.0f)
                curveToRelative(0.0f, -5.1f, 3.5f, -8.6f, 9.0f, -8.6f)
                horizontalLineToRelative(14.4f)
                curveToRelative(14.1f, 0.0f, 23.4f, 9.4f, 23.4f, 23.4f)
                verticalLineTo(691.0f)
                curveToRelative(0.0f, 14.1f, -9.4f, 23.4f, -23.4f, 23.4f)
                horizontalLineToRelative(-15.2f)
                curveToRelative(-5.1f, 0.0f, -8.2f, -3.1f, -8.2f, -8.2f)
                lineToRelative(0.0f, 0.0f)
                lineTo(1161.5f, 706.3f)
                close()
                moveTo(1102.6f, 675.8f)
                curveToRelative(32.4f, 0.0f, 58.9f, -28.5f, 58.9f, -60.5f)
                reflectiveCurveToRelative(-24.2f, -62.5f, -58.9f, -62.5f)
                reflectiveCurveToRelative(-63.2f, 23.4f, -63.2f, 61.3f)
                reflectiveCurveTo(1066.7f, 675.8f, 1102.6f, 675.8f)
                close()
            }
            // A single closed contour. The final reflective curve ends back at (1230.9, 691.1), so
            // the explicit lineTo that follows has zero length.
            path(
                fill = SolidColor(Color.White),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineMiter = 4.0f
            ) {
                moveTo(1230.9f, 691.1f)
                verticalLineTo(537.3f)
                curveToRelative(0.0f, -14.1f, 9.4f, -23.4f, 23.4f, -23.4f)
                horizontalLineToRelative(7.0f)
                curveToRelative(9.8f, 0.0f, 16.4f, 6.6f, 16.8f, 16.4f)
                verticalLineToRelative(16.4f)
                lineToRelative(5.5f, -5.1f)
                curveToRelative(21.1f, -21.1f, 37.1f, -30.1f, 66.4f, -30.1f)
                curveToRelative(46.5f, 0.0f, 72.2f, 35.1f, 72.2f, 80.4f)
                verticalLineToRelative(99.2f)
                curveToRelative(0.0f, 14.1f, -9.4f, 23.4f, -23.0f, 23.4f)
                reflectiveCurveToRelative(-23.4f, -9.4f, -23.0f, -23.0f)
                verticalLineToRelative(-50.4f)
                curveToRelative(0.0f, -11.7f, 0.4f, -24.2f, -0.8f, -36.3f)
                curveToRelative(-2.3f, -28.1f, -16.8f, -38.2f, -44.5f, -38.2f)
                reflectiveCurveToRelative(-53.1f, 10.1f, -53.1f, 42.5f)
                verticalLineToRelative(82.0f)
                curveToRelative(0.0f, 14.1f, -9.4f, 23.4f, -23.4f, 23.4f)
                reflectiveCurveTo(1231.0f, 705.1f, 1230.9f, 691.1f)
                lineTo(1230.9f, 691.1f)
                close()
            }
            // Two separate closed subpaths: a rounded loop spanning roughly x 1455.6 to 1510.2 and
            // y 419.7 to 474.7, and a vertical bar from y 537.3 to 691.1 with rounded ends.
            path(
                fill = SolidColor(Color.White),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineMiter = 4.0f
            ) {
                moveTo(1482.9f, 419.7f)
                curveToRelative(16.4f, 0.0f, 27.3f, 10.9f, 27.3f, 27.7f)
                reflectiveCurveToRelative(-10.9f, 27.3f, -27.3f, 27.3f)
                reflectiveCurveToRelative(-27.3f, -10.9f, -27.3f, -27.3f)
                reflectiveCurveTo(1466.1f, 419.7f, 1482.9f, 419.7f)
                close()
                moveTo(1459.9f, 691.1f)
                verticalLineTo(537.3f)
                curveToRelative(0.0f, -14.1f, 9.4f, -23.4f, 23.4f, -23.4f)
                reflectiveCurveToRelative(23.4f, 9.4f, 23.4f, 23.4f)
                verticalLineToRelative(153.8f)
                curveToRelative(0.0f, 14.1f, -9.4f, 23.4f, -23.4f, 23.4f)
                reflectiveCurveTo(1459.9f, 705.1f, 1459.9f, 691.1f)
                close()
            }
            // The seventh path lies in the upper band of the viewport, with y from about 5.5 to
            // 357. The other six paths sit between roughly y 419 and 721.
            path(
                fill = SolidColor(Color.White),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineMiter = 4.0f
            ) {
                moveTo(1092.7f, 357.0f)
                curveToRelative(-208.0f, 15.0f, -187.1f, -138.6f, -244.9f, -278.2f)
                curveToRelative(-3.4f, -10.3f, -15.0f, -15.3f, -24.9f, -10.7f)
                curveToRelative(-9.1f, 2.9f, -16.5f, 11.5f, -13.1f, 21.4f)
                lineTo(898.1f, 357.0f)
                curveToRelative(-169.6f, 8.3f, -194.4f, -62.4f, -232.3f, -194.9f)
                curveToRelative(-8.6f, -14.3f, -30.0f, 68.6f, -56.6f, 119.1f)
                curveToRelative(-26.5f, 61.5f, -112.3f, 80.7f, -182.0f, 75.9f)
                curveToRelative(13.5f, -138.2f, 73.8f, -224.9f, 234.0f, -208.7f)
                lineTo(610.9f, 5.5f)
                curveToRelative(66.7f, 2.3f, 159.2f, -13.0f, 189.1f, 55.9f)
                curveToRelative(23.5f, -23.5f, 127.3f, -119.1f, 195.8f, 7.2f)
                curveTo(1013.0f, 100.3f, 1092.7f, 357.0f, 1092.7f, 357.0f)
                close()
            }
        }.build().also {
            // Stores the built image so that later reads take the fast path.
            _brandingLogo = it
        }

        // The non-null assertion holds because both branches above leave the cache set.
        return _brandingLogo!!
    }
