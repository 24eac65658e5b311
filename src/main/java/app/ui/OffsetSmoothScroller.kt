package app.ui

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * A [LinearSmoothScroller] that scrolls to [position] using [snapPreference].
 *
 * @param context The current context for the view that this scroller will interact with.
 * @param position The target position of the scroll.
 * @param offset Value returned from [calculateTimeForScrolling] instead of the default one, if not null.
 */
class OffsetSmoothScroller(context: Context, position: Int, private val offset: Int?) : LinearSmoothScroller(context) {

    /**
     * Always SNAP_TO_END here, so getVerticalSnapPreference() returns 1.
     */
    val snapPreference = SnapPreference.SNAP_TO_END


    override fun calculateTimeForScrolling(dx: Int): Int {
        // A null offset falls back to the superclass result.
        offset?.let{
            return it
        } ?: return super.calculateTimeForScrolling(dx)
    }


    override fun getVerticalSnapPreference(): Int {
        // The when has no else, so a new constant needs a branch here.
        return when (snapPreference) {
            SnapPreference.SNAP_TO_END -> 1
            SnapPreference.NO_SNAP -> -1
        }
    }

    /**
     * This is declared last, so snapPreference is already set when the target is set.
     */
    init {
        this.targetPosition = position
    }
}

enum class SnapPreference { SNAP_TO_END, NO_SNAP }
