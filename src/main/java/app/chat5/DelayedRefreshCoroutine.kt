/*
 * Waits five seconds, then asks the view model for its connection state under launchWithProgress,
 * with checkNetworkState passed as the onError handler.
 */
package app.chat5

import app.ui3.launchWithProgress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedRefreshCoroutine(private val viewModel: ChatViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(5000L)
        viewModel.launchWithProgress(onError = { viewModel.checkNetworkState() }) { viewModel.connectionState(true) }
    }
}
