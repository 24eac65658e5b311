/*
 * Builds a new anti-aliased Paint for the typing dots on each call. The paint takes the view's
 * typing-dot colour and draws with fill and stroke.
 */
package app.ui2

import ai.priledex.ui.view.PriledexTypingOnNativeAnimationView

import android.graphics.Paint

class PaintFactory(private val view: PriledexTypingOnNativeAnimationView) : () -> Paint {
    override fun invoke(): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // The colour is read when the paint is made, so later changes to the colour provider
            // do not reach it.
            color = PriledexTypingOnNativeAnimationView.colorsProviderOf(view).extraColors().typingDotColor
            style = Paint.Style.FILL_AND_STROKE
        }
        return paint
    }
}
