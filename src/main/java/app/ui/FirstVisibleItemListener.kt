/*
 * Reports the first visible item position of a RecyclerView each time a scroll changes it. The
 * shared positionRef keeps the last value seen, so scrolls that stay at the same position call
 * nothing.
 */
package app.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class FirstVisibleItemListener(
    private val recyclerView: RecyclerView,
    private val positionRef: Ref.ObjectRef<Int?>,
    private val callback: (Int) -> Unit
) : RecyclerView.OnScrollListener() {


    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = this.recyclerView.layoutManager
        // The cast throws if the layout manager is not a LinearLayoutManager.
        val position = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

        if (positionRef.element == null || positionRef.element != position) {
            positionRef.element = position

            positionRef.element?.let {
                // A position of -1, meaning no visible item, is stored but never passed to the
                // callback.
                val reportedPosition = if (it > -1) {
                    it
                } else {
                    null
                }
                reportedPosition?.let {
                    callback.invoke(it)
                }
            }
        }
    }


}
