package l7

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/** A click handler that runs [onClick] at most once per [intervalMillis]; later clicks within it are dropped. */
@Composable
fun rememberThrottledClick(intervalMillis: Long, onClick: () -> Unit): () -> Unit {
    val last = remember { longArrayOf(0L) }
    return {
        val now = System.currentTimeMillis()
        if (now - last[0] >= intervalMillis) {
            last[0] = now
            onClick()
        }
    }
}
