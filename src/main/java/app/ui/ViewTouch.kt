/*
 * Turns touches on a ViewGroup into pressed and released calls: true on ACTION_DOWN, and false on
 * cancel, on lift, or the first time a move leaves the bounds.
 */
package app.ui

import android.view.MotionEvent
import android.view.ViewGroup
import kotlin.jvm.internal.Ref

fun ViewGroup.setOnPressedStateChangeListener(action: (Boolean) -> Unit) {
    val movedOutside = Ref.BooleanRef()

    setOnTouchListener { _, motionEvent ->
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                movedOutside.element = false

                action.invoke(true)
            }
            MotionEvent.ACTION_UP -> {
                // A touch that already left the bounds reported false at that moment, so the lift
                // sends nothing more.
                if (!movedOutside.element) {
                    action.invoke(false)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                action.invoke(false)
            }
            MotionEvent.ACTION_MOVE -> {
                // The left and top edges count as outside, so a move at exactly x = 0 releases.
                val isOutside = motionEvent.y <= 0 ||
                        motionEvent.y > this.measuredHeight ||
                        motionEvent.x <= 0 ||
                        motionEvent.x > this.measuredWidth
                if (isOutside && !movedOutside.element) {
                    action.invoke(false)
                    movedOutside.element = true
                }
            }
        }
        // Returning false leaves the event unconsumed, so the group's own touch handling still
        // runs.
        return@setOnTouchListener false
    }
}
