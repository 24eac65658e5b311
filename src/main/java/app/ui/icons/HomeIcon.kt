/*
 * Lazily builds the house outline vector and reuses it from a file-private cache. A single path
 * with even-odd fill holds two closed subpaths: the outer silhouette and an inner one about 1.5
 * units inside it. The band between them is painted, and the inner one becomes a hole whatever its
 * winding. Both subpaths bend up into a door-shaped notch in the bottom edge.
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

private var cache: ImageVector? = null

val IconSet.home: ImageVector
    get() {
        if (cache != null) return cache!!

        // The 19.989 by 19.657 viewport matches the dp size. The outer outline is mirrored about x
        // 9.994, half the width.
        cache = ImageVector.Builder(
            name = "HomeOutlined",
            defaultWidth = 19.989.dp,
            defaultHeight = 19.657.dp,
            viewportWidth = 19.989f,
            viewportHeight = 19.657f,
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // The outer subpath starts at the right foot of the door notch and runs along the
                // bottom to the lower-right corner. That corner's 4.0-radius arc goes from
                // (17.026, 19.52) to (19.853, 16.693).
                moveTo(13.475f, 19.588f)
                arcToRelative(5.005f, 5.005f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.184f, 0.068f)
                arcToRelative(10.018f, 10.018f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.367f, -0.136f)
                arcToRelative(4.0f, 4.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 2.827f, -2.827f)
                arcToRelative(10.018f, 10.018f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.136f, -2.367f)
                lineTo(19.989f, 10.191f)
                // This curve heads toward the roof with second control (19.989, 6.874) and end
                // (19.47, 5.958). The reflective call mirrors that control through the end, giving
                // first control (18.951, 5.042), which is 19.989 minus the 1.038 of the matching
                // left-side curve.
                curveToRelative(0.0f, -2.211f, 0.0f, -3.317f, -0.519f, -4.233f)
                reflectiveCurveTo(18.0f, 4.473f, 16.107f, 3.335f)
                // The two roof slopes meet at the apex through a pair of 4.4-radius arcs, with the
                // top point at (9.994, 0.002).
                lineTo(12.051f, 0.902f)
                arcToRelative(4.4f, 4.4f, 0f, isMoreThanHalf = false, isPositiveArc = false, -2.057f, -0.9f)
                arcToRelative(4.4f, 4.4f, 0f, isMoreThanHalf = false, isPositiveArc = false, -2.057f, 0.9f)
                lineTo(3.882f, 3.335f)
                curveTo(1.986f, 4.473f, 1.038f, 5.042f, 0.519f, 5.958f)
                reflectiveCurveTo(0.0f, 7.98f, 0.0f, 10.191f)
                verticalLineToRelative(4.135f)
                arcToRelative(10.019f, 10.019f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.136f, 2.367f)
                arcTo(4.0f, 4.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.963f, 19.52f)
                arcToRelative(10.018f, 10.018f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.367f, 0.136f)
                arcToRelative(5.005f, 5.005f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.184f, -0.068f)
                // Small 2.0-radius arcs round the corners where the bottom edge turns up into the
                // door notch at x 8.0.
                arcToRelative(2.0f, 2.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.413f, -1.413f)
                arcTo(5.009f, 5.009f, 0f, isMoreThanHalf = false, isPositiveArc = false, 8.0f, 16.991f)
                lineTo(8.0f, 15.659f)
                // Each reflective call mirrors the previous second control through the current
                // point. For example, from end (8.293, 13.953) and control (8.0, 14.246), the next
                // first control is (8.586, 13.66). The four curves peak at y 13.66 and come back
                // down at x 11.998.
                curveToRelative(0.0f, -0.942f, 0.0f, -1.413f, 0.293f, -1.706f)
                reflectiveCurveToRelative(0.764f, -0.293f, 1.706f, -0.293f)
                reflectiveCurveToRelative(1.413f, 0.0f, 1.706f, 0.293f)
                reflectiveCurveToRelative(0.293f, 0.764f, 0.293f, 1.706f)
                verticalLineToRelative(1.333f)
                arcToRelative(5.012f, 5.012f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.068f, 1.184f)
                arcTo(2.0f, 2.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, 13.475f, 19.588f)
                close()
                // The inner subpath starts 1.5 units below the outer apex and traces the same
                // features at a smaller size: a sloped roof, walls at x 1.5 and 18.485, and bottom
                // corners of radius 2.5.
                moveTo(9.994f, 1.499f)
                horizontalLineToRelative(0.0f)
                lineToRelative(-0.024f, 0.005f)
                arcToRelative(1.236f, 1.236f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.2f, 0.078f)
                curveToRelative(-0.235f, 0.111f, -0.536f, 0.289f, -1.063f, 0.605f)
                lineTo(4.653f, 4.621f)
                curveToRelative(-0.973f, 0.584f, -1.61f, 0.968f, -2.077f, 1.314f)
                arcToRelative(2.5f, 2.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.753f, 0.762f)
                arcToRelative(2.5f, 2.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.266f, 1.037f)
                curveTo(1.5f, 8.31f, 1.5f, 9.057f, 1.5f, 10.191f)
                verticalLineToRelative(4.135f)
                arcTo(9.323f, 9.323f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.584f, 16.31f)
                arcToRelative(2.5f, 2.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.767f, 1.767f)
                arcToRelative(9.324f, 9.324f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.979f, 0.085f)
                // These short curves and tiny arcs round the corner into the inner door jamb. That
                // jamb stands at x 6.496, about 1.5 left of the outer jamb at 8.0.
                curveToRelative(0.323f, 0.0f, 0.516f, 0.0f, 0.661f, -0.007f)
                arcToRelative(1.3f, 1.3f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.14f, -0.011f)
                arcToRelative(0.5f, 0.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.347f, -0.347f)
                arcToRelative(1.311f, 1.311f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.011f, -0.14f)
                curveToRelative(0.007f, -0.145f, 0.007f, -0.337f, 0.007f, -0.661f)
                lineTo(6.496f, 15.659f)
                curveToRelative(0.0f, -0.023f, 0.0f, -0.046f, 0.0f, -0.069f)
                // The inner door head uses arcs of about 9.7 and 2.356 radius to reach (8.7,
                // 12.21) and then y 12.16, so it sits 1.5 above the outer head at 13.66.
                arcToRelative(9.7f, 9.7f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.05f, -1.228f)
                arcTo(2.356f, 2.356f, 0f, isMoreThanHalf = false, isPositiveArc = true, 8.7f, 12.21f)
                arcToRelative(9.684f, 9.684f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.228f, -0.05f)
                horizontalLineToRelative(0.138f)
                arcToRelative(9.683f, 9.683f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.228f, 0.05f)
                arcToRelative(2.356f, 2.356f, 0f, isMoreThanHalf = false, isPositiveArc = true, 2.152f, 2.152f)
                arcToRelative(9.684f, 9.684f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.05f, 1.228f)
                verticalLineToRelative(1.4f)
                curveToRelative(0.0f, 0.323f, 0.0f, 0.516f, 0.007f, 0.661f)
                arcToRelative(1.3f, 1.3f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.011f, 0.14f)
                arcToRelative(0.5f, 0.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.347f, 0.347f)
                arcToRelative(1.3f, 1.3f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.14f, 0.011f)
                curveToRelative(0.145f, 0.007f, 0.337f, 0.007f, 0.661f, 0.007f)
                arcToRelative(9.323f, 9.323f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.979f, -0.085f)
                arcTo(2.5f, 2.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 18.4f, 16.31f)
                arcToRelative(9.323f, 9.323f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.085f, -1.979f)
                // The right wall climbs to y 10.191, level with the top of the outer wall's
                // straight part. From there the inner roof rises back to the apex, where close
                // ends the subpath.
                lineTo(18.485f, 10.191f)
                curveToRelative(0.0f, -1.134f, 0.0f, -1.879f, -0.058f, -2.457f)
                arcToRelative(2.5f, 2.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.266f, -1.037f)
                arcToRelative(2.5f, 2.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.753f, -0.762f)
                curveToRelative(-0.467f, -0.346f, -1.1f, -0.73f, -2.077f, -1.314f)
                lineTo(11.28f, 2.187f)
                curveToRelative(-0.527f, -0.316f, -0.828f, -0.495f, -1.063f, -0.605f)
                arcToRelative(1.238f, 1.238f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.2f, -0.078f)
                lineTo(10.0f, 1.499f)
                close()
            }
        }.build()

        return cache!!
    }
