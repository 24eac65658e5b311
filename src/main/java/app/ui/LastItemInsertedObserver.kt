package app.ui

import androidx.recyclerview.widget.RecyclerView

/** Calls [onLastItemInsertedOrChanged] when items (at least one) are inserted at the end of [adapter]'s list or its last item changes. */
class LastItemInsertedObserver(
    private val adapter: RecyclerView.Adapter<*>,
    private val onLastItemInsertedOrChanged: () -> Unit,
) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onRange(positionStart, itemCount)

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onRange(positionStart, itemCount)

    private fun onRange(positionStart: Int, itemCount: Int) {
        if (itemCount > 0 && positionStart + itemCount == adapter.itemCount) onLastItemInsertedOrChanged()
    }
}
