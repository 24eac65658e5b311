/*
 * Reports the last visible item position of a RecyclerView whenever a scroll changes it. The
 * shared positionRef holds the last value seen, so repeated scrolls at the same position stay
 * silent.
 */
package app.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class LastVisibleItemListener(
    private val recyclerView: RecyclerView,
    private val positionRef: Ref.ObjectRef<Int?>,
    private val callback: (Int) -> Unit
) : RecyclerView.OnScrollListener() {


    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = this.recyclerView.layoutManager
        // The cast throws if the layout manager is not a LinearLayoutManager.
        val position = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

        if (positionRef.element == null || positionRef.element != position) {
            positionRef.element = position

            positionRef.element?.let {
                // A position of -1, meaning no visible item, is recorded but not passed to the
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
