/*
 * Builds a Paint whose shader is a clamped linear gradient from startColor to endColor that runs
 * across the rectangle's top-left to bottom-right diagonal.
 */
package app.ui

import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import app.ui2.GradientColorType
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin

fun createGradientPaint(gradientColorType: GradientColorType, width: Float, height: Float): Paint {
    // The angle is that diagonal's slope. The terms (centerX - centerX) are zero, so each endpoint
    // is the center offset by ±(sin·cos·height, cos²·height).
    val angle = atan(height.toDouble() / width.toDouble())
    val centerX = width / 2
    val centerY = height / 2

    // Worked example for a 100 by 100 rectangle: the angle is 45°, cos·height is about 70.71, and
    // the start is (0, 100) with the end at (100, 0), so the gradient runs from bottom-left to
    // top-right.
    val gradient =
            LinearGradient(
                (centerX + (cos(angle) * (centerX - centerX)) - (sin(angle) *
                        (centerY + (cos(angle) * (height.toDouble())).toFloat() - centerY)))
                    .toFloat(),
                (centerY + (sin(angle) * (centerX - centerX)) + (cos(angle) *
                        (centerY + (cos(angle) * (height.toDouble())).toFloat() - centerY)))
                    .toFloat(),
                ((centerX + (cos(angle) * (centerX - centerX)) - (sin(angle) *
                        (centerY - (cos(angle) * (height.toDouble())).toFloat() - centerY)))
                    .toFloat()),
                (centerY + (sin(angle) * (centerX - centerX)) + (cos(angle) *
                        (centerY - (cos(angle) * (height.toDouble())).toFloat() - centerY)))
                    .toFloat(),
                intArrayOf(gradientColorType.startColor, gradientColorType.endColor),
                null,
                Shader.TileMode.CLAMP)

    val paint = Paint()
    paint.shader = gradient
    return paint
}
