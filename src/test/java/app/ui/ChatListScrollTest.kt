/*
 * Exercises FirstVisibleItemListener, LastVisibleItemListener and ScrollEndListener on a
 * RecyclerView that is measured and laid out by hand, with no window. The tests call scrollBy and
 * onScrollStateChanged directly.
 */
package app.ui

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.jvm.internal.Ref

/** The chat list's scroll listeners: visible-item reports and the reached-the-end callback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatListScrollTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Each row is at least 100 px tall in a 100x500 list, so about five rows fit on screen. The
     * measure and layout calls below give scrollBy a laid-out list to move.
     */
    private fun list(rows: Int) = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = rows
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(context).apply { minimumHeight = 100 }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
        }
        measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        layout(0, 0, 100, 500)
    }

    @Test
    fun visibleItemListenersReportEachNewPositionOnce() {
        val rv = list(50)
        val first = mutableListOf<Int>()
        val last = mutableListOf<Int>()
        rv.addOnScrollListener(FirstVisibleItemListener(rv, Ref.ObjectRef(), { first += it }))
        rv.addOnScrollListener(LastVisibleItemListener(rv, Ref.ObjectRef(), { last += it }))
        // Offsets 10 and 20 show pixels 10–510 and 20–520, which are rows 0 to 5, so the second
        // scroll reports nothing new. Offset 320 shows rows 3 to 8, which gives first [0, 3] and
        // last [5, 8].
        rv.scrollBy(0, 10)
        rv.scrollBy(0, 10)
        rv.scrollBy(0, 300)
        assertEquals(listOf(0, 3), first)
        assertEquals(listOf(5, 8), last)
    }

    @Test
    fun scrollEndFiresOnlyWhenAScrollableListSettlesAtTheBottom() {
        var ends = 0
        val long = list(50)
        val listener = ScrollEndListener(long) { ends++ }
        // Going idle at the top of a long list does not count as reaching the end.
        listener.onScrollStateChanged(long, RecyclerView.SCROLL_STATE_IDLE)
        // The oversized scroll stops at the bottom. Dragging there does not fire, but settling to
        // idle does.
        long.scrollBy(0, 100_000)
        listener.onScrollStateChanged(long, RecyclerView.SCROLL_STATE_DRAGGING)
        listener.onScrollStateChanged(long, RecyclerView.SCROLL_STATE_IDLE)
        val short = list(2)
        // Two 100 px rows fill less than the 500 px height, so the list cannot scroll and idle
        // does not fire. Only one end is counted in all.
        ScrollEndListener(short) { ends++ }.onScrollStateChanged(short, RecyclerView.SCROLL_STATE_IDLE)
        assertEquals(1, ends)
    }
}
