/*
 * Builds one vector image out of several filled paths on a 1520 by 725.8 canvas and caches it in a
 * file-level variable. The first read of the extension property runs the builder and stores the
 * result, and later reads return that same instance. Six paths are filled with solid black and one
 * with a horizontal two-color gradient. Each path starts with an absolute moveTo and then mostly
 * uses relative commands, so every coordinate after the first is an offset from the previous end
 * point.
 */
package app.branding

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built image for the whole file rather than for each BrandingContext receiver, so every
 * receiver shares one instance once it has been built.
 */
private var cachedLogo: ImageVector? = null

/**
 * The getter never reads its BrandingContext receiver; the receiver only decides where the
 * property can be called, and the image is the same for any receiver.
 */
public val BrandingContext.BrandingLogoVerticalBlackText: ImageVector
    get() {
        // The `!!` is needed because a mutable top-level var cannot be smart-cast to non-null
        // after the null check.
        if (cachedLogo != null) return cachedLogo!!
        // Viewport width and height equal the default dp size, so one viewport unit draws as
        // exactly one dp at the default size.
        cachedLogo = ImageVector.Builder(
            name = "BrandingLogoVerticalBlackText",
            defaultWidth = 1520.dp,
            defaultHeight = 725.8.dp,
            viewportWidth = 1520f,
            viewportHeight = 725.8f
        ).apply {
            // Relative offsets add to the current point; for example, moveTo(9.9, 686.8) followed
            // by lineToRelative(20.7, -210.4) ends at (30.6, 476.4).
            path(fill = SolidColor(Color.Black)) {
                moveTo(9.9f, 686.8f)
                lineToRelative(20.7f, -210.4f)
                curveToRelative(2.3f, -23.4f, 19.5f, -38.7f, 42.5f, -38.7f)
                reflectiveCurveToRelative(44.5f, 14.4f, 52.7f, 35.9f)
                lineToRelative(63.6f, 160.4f)
                lineToRelative(60.5f, -160.1f)
                curveToRelative(8.2f, -21.9f, 29.3f, -36.3f, 52.3f, -36.3f)
                reflectiveCurveToRelative(40.2f, 15.2f, 42.2f, 38.7f)
                lineToRelative(20.3f, 210.4f)
                curveToRelative(1.5f, 16.8f, -8.2f, 27.7f, -25f, 27.7f)
                reflectiveCurveToRelative(-28.5f, -10.9f, -30.1f, -27.7f)
                lineToRelative(-15.6f, -178.8f)
                lineToRelative(-81.2f, 190.1f)
                curveToRelative(-4.3f, 9.8f, -14.1f, 16.4f, -24.6f, 16f)
                curveToRelative(-10.9f, 0f, -20.7f, -6.6f, -25f, -16.4f)
                lineToRelative(-82.4f, -189.7f)
                lineToRelative(-16f, 178.8f)
                curveToRelative(-1.2f, 16.8f, -13.3f, 27.7f, -30.1f, 27.7f)
                reflectiveCurveToRelative(-26.6f, -10.9f, -25f, -27.7f)
                horizontalLineToRelative(0f)
                close()
            }
            // The four segments of the outer loop each move by ±110.5 in x and ±107 in y and
            // return to the start: (486.4, 507.2) → (596.9, 614.2) → (486.4, 721.2) → (375.9,
            // 614.2) → (486.4, 507.2).
            path(fill = SolidColor(Color.Black)) {
                moveTo(486.4f, 507.2f)
                curveToRelative(69.1f, 0f, 110.5f, 36.7f, 110.5f, 107.0f)
                reflectiveCurveToRelative(-41.8f, 107.0f, -110.5f, 107.0f)
                reflectiveCurveToRelative(-110.5f, -36.3f, -110.5f, -107.0f)
                reflectiveCurveToRelative(42.2f, -107.0f, 110.5f, -107.0f)
                close()
                // This inner loop runs the opposite way from the outer one: bottom, right, top,
                // left instead of top, right, bottom, left. Under the builder's default non-zero
                // fill rule, this leaves the inner area unfilled.
                moveTo(487.2f, 678.6f)
                curveToRelative(38.2f, 0f, 64.4f, -28.9f, 64.4f, -66.4f)
                reflectiveCurveToRelative(-27.7f, -64.4f, -65.2f, -64.4f)
                reflectiveCurveToRelative(-65.2f, 28.5f, -65.2f, 67.1f)
                reflectiveCurveToRelative(30.8f, 63.6f, 66f, 63.6f)
                close()
            }
            // This path repeats the commands of the first black path exactly, moved right by 612.2
            // units (622.1 − 9.9), so the two shapes are identical copies.
            path(fill = SolidColor(Color.Black)) {
                moveTo(622.1f, 686.8f)
                lineToRelative(20.7f, -210.4f)
                curveToRelative(2.3f, -23.4f, 19.5f, -38.7f, 42.5f, -38.7f)
                reflectiveCurveToRelative(44.5f, 14.4f, 52.7f, 35.9f)
                lineToRelative(63.6f, 160.4f)
                lineToRelative(60.5f, -160.1f)
                curveToRelative(8.2f, -21.9f, 29.3f, -36.3f, 52.3f, -36.3f)
                reflectiveCurveToRelative(40.2f, 15.2f, 42.2f, 38.7f)
                lineToRelative(20.3f, 210.4f)
                curveToRelative(1.5f, 16.8f, -8.2f, 27.7f, -25f, 27.7f)
                reflectiveCurveToRelative(-28.5f, -10.9f, -30.1f, -27.7f)
                lineToRelative(-15.6f, -178.8f)
                lineToRelative(-81.2f, 190.1f)
                curveToRelative(-4.3f, 9.8f, -14.1f, 16.4f, -24.6f, 16f)
                curveToRelative(-10.9f, 0f, -20.7f, -6.6f, -25f, -16.4f)
                lineToRelative(-82.4f, -189.7f)
                lineToRelative(-16f, 178.8f)
                curveToRelative(-1.2f, 16.8f, -13.3f, 27.7f, -30.1f, 27.7f)
                reflectiveCurveToRelative(-26.6f, -10.9f, -25f, -27.7f)
                horizontalLineToRelative(0f)
                close()
            }
            // This path's second subpath at 103 sits inside the first one, in the same way as the
            // inner loop at 54. The area it encloses is also left unfilled when its winding is
            // opposite to the outer loop's.
            path(fill = SolidColor(Color.Black)) {
                moveTo(1161.5f, 706.3f)
                verticalLineToRelative(-7.8f)
                lineToRelative(-5.1f, 4.3f)
                curveToRelative(-18f, 13.7f, -40.2f, 15.6f, -63.2f, 15.6f)
                curveToRelative(-62.1f, 0f, -100.3f, -41.8f, -100.3f, -104.2f)
                reflectiveCurveToRelative(37.1f, -103.9f, 98f, -103.9f)
                reflectiveCurveToRelative(45.7f, 2.7f, 65.6f, 17.6f)
                lineToRelative(5.1f, 3.5f)
                verticalLineToRelative(-9f)
                curveToRelative(0f, -5.1f, 3.5f, -8.6f, 9f, -8.6f)
                horizontalLineToRelative(14.4f)
                curveToRelative(14.1f, 0f, 23.4f, 9.4f, 23.4f, 23.4f)
                verticalLineToRelative(153.8f)
                curveToRelative(0f, 14.1f, -9.4f, 23.4f, -23.4f, 23.4f)
                horizontalLineToRelative(-15.2f)
                curveToRelative(-5.1f, 0f, -8.2f, -3.1f, -8.2f, -8.2f)
                horizontalLineToRelative(0f)
                close()
                moveTo(1102.6f, 675.8f)
                curveToRelative(32.4f, 0f, 58.9f, -28.5f, 58.9f, -60.5f)
                reflectiveCurveToRelative(-24.2f, -62.5f, -58.9f, -62.5f)
                reflectiveCurveToRelative(-63.2f, 23.4f, -63.2f, 61.3f)
                reflectiveCurveToRelative(27.3f, 61.7f, 63.2f, 61.7f)
                close()
            }
            path(fill = SolidColor(Color.Black)) {
                moveTo(1230.9f, 691.1f)
                verticalLineToRelative(-153.8f)
                curveToRelative(0f, -14.1f, 9.4f, -23.4f, 23.4f, -23.4f)
                horizontalLineToRelative(7f)
                curveToRelative(9.8f, 0f, 16.4f, 6.6f, 16.8f, 16.4f)
                verticalLineToRelative(16.4f)
                lineToRelative(5.5f, -5.1f)
                curveToRelative(21.1f, -21.1f, 37.1f, -30.1f, 66.4f, -30.1f)
                curveToRelative(46.5f, 0f, 72.2f, 35.1f, 72.2f, 80.4f)
                verticalLineToRelative(99.2f)
                curveToRelative(0f, 14.1f, -9.4f, 23.4f, -23f, 23.4f)
                reflectiveCurveToRelative(-23.4f, -9.4f, -23f, -23f)
                verticalLineToRelative(-50.4f)
                curveToRelative(0f, -11.7f, 0.4f, -24.2f, -0.8f, -36.3f)
                curveToRelative(-2.3f, -28.1f, -16.8f, -38.2f, -44.5f, -38.2f)
                reflectiveCurveToRelative(-53.1f, 10.1f, -53.1f, 42.5f)
                verticalLineToRelative(82f)
                curveToRelative(0f, 14.1f, -9.4f, 23.4f, -23.4f, 23.4f)
                reflectiveCurveToRelative(-23.4f, -9.4f, -23.4f, -23.4f)
                close()
            }
            // The first subpath is a closed loop spanning y 419.7 to 474.7. It does not overlap
            // the second subpath, whose top is at 513.9 (537.3 − 23.4), so both are filled as
            // separate shapes.
            path(fill = SolidColor(Color.Black)) {
                moveTo(1482.9f, 419.7f)
                curveToRelative(16.4f, 0f, 27.3f, 10.9f, 27.3f, 27.7f)
                reflectiveCurveToRelative(-10.9f, 27.3f, -27.3f, 27.3f)
                reflectiveCurveToRelative(-27.3f, -10.9f, -27.3f, -27.3f)
                reflectiveCurveToRelative(10.5f, -27.7f, 27.3f, -27.7f)
                close()
                // The second subpath is a vertical bar with rounded ends, 46.8 units wide. Its
                // right edge reaches x 1506.7, which stays inside the 1520-unit viewport width.
                moveTo(1459.9f, 691.1f)
                verticalLineToRelative(-153.8f)
                curveToRelative(0f, -14.1f, 9.4f, -23.4f, 23.4f, -23.4f)
                reflectiveCurveToRelative(23.4f, 9.4f, 23.4f, 23.4f)
                verticalLineToRelative(153.8f)
                curveToRelative(0f, 14.1f, -9.4f, 23.4f, -23.4f, 23.4f)
                reflectiveCurveToRelative(-23.4f, -9.4f, -23.4f, -23.4f)
                close()
            }
            // Start and end share y 181.4, so the color changes only along x between 427.3 and
            // 1092.7. Outside that range, the default clamp tile mode repeats the end colors. Both
            // colors have alpha FF and are fully opaque.
            path(
                fill = Brush.linearGradient(
                    colorStops = arrayOf(
                        0.0f to Color(0xFF9500FF),
                        1.0f to Color(0xFFFF00A1)
                    ),
                    start = Offset(427.3f, 181.4f),
                    end = Offset(1092.7f, 181.4f)
                )
            ) {
                // The start point's x matches the gradient's end x, so the path begins where the
                // second color stop is reached.
                moveTo(1092.7f, 357.0f)
                curveToRelative(-208f, 15f, -187.1f, -138.6f, -244.9f, -278.2f)
                curveToRelative(-3.4f, -10.3f, -15f, -15.3f, -24.9f, -10.7f)
                curveToRelative(-9.1f, 2.9f, -16.5f, 11.5f, -13.1f, 21.4f)
                curveToRelative(0f, 0f, 88.3f, 267.5f, 88.3f, 267.5f)
                curveToRelative(-169.6f, 8.3f, -194.4f, -62.4f, -232.3f, -194.9f)
                curveToRelative(-8.6f, -14.3f, -30f, 68.6f, -56.6f, 119.1f)
                curveToRelative(-26.5f, 61.5f, -112.3f, 80.7f, -182f, 75.9f)
                curveToRelative(13.5f, -138.2f, 73.8f, -224.9f, 234f, -208.7f)
                // lineTo is absolute, unlike the relative commands around it. It moves straight to
                // (610.9, 5.5), regardless of where the previous curve ended.
                lineTo(610.9f, 5.5f)
                curveToRelative(66.7f, 2.3f, 159.2f, -13f, 189.1f, 55.9f)
                curveToRelative(23.5f, -23.5f, 127.3f, -119.1f, 195.8f, 7.2f)
                curveToRelative(17.2f, 31.7f, 96.9f, 288.4f, 96.9f, 288.4f)
                close()
            }
        }.build()
        // Both the first read and later reads return from the same field, so callers always
        // receive the instance stored at 17.
        return cachedLogo!!
    }
