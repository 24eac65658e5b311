package app.chat4

import kotlinx.coroutines.coroutineScope

suspend fun ChatProcessor.sendReceipts(timestamp: Long) {
    // Returns only after both reports finish, and a failure in one cancels the other.
    coroutineScope {
        sendReceiptsInParallel(scope = this, timestamp = timestamp)
    }
}
