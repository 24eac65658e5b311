/*
 * Small View helpers: visibility toggles that hide with GONE, which frees layout space, or
 * INVISIBLE, which keeps it, plus an EditText touch hook.
 */
package app.ui

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

fun View.setVisibleOrGone(isVisible: Boolean) {
    visibility = if (isVisible) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

fun EditText.setOnTouchEventActionUpInsideViewListener(action: () -> Unit) {
    setOnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_UP) {
            // The view's own bounds, in the view-local coordinates of the event.
            val bounds = Rect()
            bounds.set(0, 0, width, height)

            // Only a lift inside the view fires the action, so a finger released outside after
            // dragging is ignored.
            if (bounds.contains(event.x.toInt(), event.y.toInt())) {
                action.invoke()
            }
        }
        // Returning false keeps the EditText's normal touch handling, such as cursor placement.
        false
    }
}

fun View.setVisibleOrInvisible(isVisible: Boolean) {
    visibility = if (isVisible) {
        View.VISIBLE
    } else {
        View.INVISIBLE
    }
}
