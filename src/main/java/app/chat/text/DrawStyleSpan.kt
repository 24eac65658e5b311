/*
 * A text span that copies a Compose DrawStyle onto the platform TextPaint whenever the span's text
 * is drawn, so a character range renders either filled or outlined. For Fill only the paint style
 * changes; for Stroke each stroke setting is copied across, and the two private helpers map
 * Compose join and cap values to their Paint enums.
 */
package app.chat.text

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

internal class DrawStyleSpan(private val style: DrawStyle) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(paint: TextPaint?) {
        // A null paint is skipped, and the given paint is changed in place rather than copied.
        paint?.apply {
            when (val style: DrawStyle = this@DrawStyleSpan.style) {
                Fill -> {
                    this.style = Paint.Style.FILL
                }
                is Stroke -> {
                    this.style = Paint.Style.STROKE
                    strokeWidth = style.width
                    strokeMiter = style.miter
                    strokeJoin = style.join.toAndroidStrokeJoin()
                    strokeCap = style.cap.toAndroidStrokeCap()
                    // A stroke without a path effect sets null, which clears any effect left on
                    // the paint.
                    pathEffect = style.pathEffect?.asAndroidPathEffect()
                }
            }
        }
    }
}

/**
 * Miter is the fallback for every join other than Round and Bevel; the cap mapping below falls
 * back to Butt in the same way.
 */
private fun StrokeJoin.toAndroidStrokeJoin() = when (this) {
    StrokeJoin.Round -> Paint.Join.ROUND
    StrokeJoin.Bevel -> Paint.Join.BEVEL
    else -> Paint.Join.MITER
}

private fun StrokeCap.toAndroidStrokeCap() = when (this) {
    StrokeCap.Round -> Paint.Cap.ROUND
    StrokeCap.Square -> Paint.Cap.SQUARE
    else -> Paint.Cap.BUTT
}
