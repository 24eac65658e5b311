/*
 * Calls idleCallback when scrolling stops at the bottom of a list that is not also at its top. A
 * list too short to scroll therefore never triggers it.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView

class ScrollEndListener(
    private val recyclerView: RecyclerView,
    private val idleCallback: () -> Unit
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE &&
            !this.recyclerView.canScrollDown() &&
            this.recyclerView.canScrollUp()
        ) {
            idleCallback.invoke()
        }
    }
}
