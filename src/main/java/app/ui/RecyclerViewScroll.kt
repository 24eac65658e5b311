/*
 * Names the vertical scroll checks: direction 1 means down and -1 means up.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.canScrollDown(): Boolean {
    return canScrollVertically(1)
}

fun RecyclerView.canScrollUp(): Boolean {
    return canScrollVertically(-1)
}
