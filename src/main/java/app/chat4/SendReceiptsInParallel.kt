/*
 * Starts the read and delivered reports as two children of the given scope, then suspends until
 * both have finished.
 */
package app.chat4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun ChatProcessor.sendReceiptsInParallel(scope: CoroutineScope, timestamp: Long) {
    val read = scope.async { notifyRead(timestamp = timestamp) }
    val delivered = scope.async { notifyDelivered(timestamp = timestamp) }
    // awaitAll rethrows the first failure from either report.
    awaitAll(read, delivered)
}
