package app.chat4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun ChatProcessor.parallelHistorySync(scope: CoroutineScope, timestamp: Long) {
    val d1 = scope.async { delayedStreamWaiter(timestamp = timestamp) }
    val d2 = scope.async { delayedChannelWaiter(timestamp = timestamp) }
    // awaitAll rethrows the first failure from either sync.
    awaitAll(d1, d2)
}
