package app.chat.text

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import drawing.FillStyle
import drawing.StrokeStyle
import drawing.TextStyleMode
import graphics.toAndroidPathEffect

/**
 * UpdateAppearance marks this span as changing only drawing, not text metrics.
 */
internal class DrawStyleSpan(private val style: TextStyleMode) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(paint: TextPaint?) {
        // A null paint leaves nothing to change.
        paint?.apply {
            when (val style: TextStyleMode = this@DrawStyleSpan.style) {
                // Fill sets only the style, and stroke settings on the paint stay as they were.
                FillStyle -> {
                    this.style = Paint.Style.FILL
                }
                is StrokeStyle -> {
                    this.style = Paint.Style.STROKE
                    strokeWidth = style.width
                    strokeMiter = style.miter
                    strokeJoin = style.join.toAndroidStrokeJoin()
                    strokeCap = style.cap.toAndroidStrokeCap()
                    // A null pathEffect clears any effect already on the paint.
                    pathEffect = style.pathEffect?.toAndroidPathEffect()
                }
            }
        }
    }
}
