package app.chat5

import androidx.recyclerview.widget.RecyclerView

internal class ScrollDirectionListener(private val fragment: ChatFragment) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Scrolling up (negative dy) clears the flag, stopping scrollToLatestChannel until it is set again.
            if (dy < 0) {
                fragment.viewModelLazy.value.isScrolledToEnd = false
            }
        }
    }
