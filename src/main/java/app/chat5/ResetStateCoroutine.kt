/*
 * Hides the notification bar 3000 ms after it runs; cancelling the coroutine during the delay
 * leaves the state unchanged.
 */
package app.chat5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ResetStateCoroutine(private val viewModel: ChatViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(3000L)
        viewModel.state.value = NotificationBarState.Hidden
    }
}
