/*
 * Passes each flow item to block only while the view lifecycle is resumed, and collection restarts
 * on every resume.
 */
package app.chat5

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

private suspend fun <T> ChatFragment.collectWhileResumed(
    flow: Flow<T>,
    block: (T) -> Unit,
) = viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
    flow
        .collect { item ->
            block(item)
        }
}
