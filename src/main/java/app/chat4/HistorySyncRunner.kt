package app.chat4

import kotlinx.coroutines.coroutineScope

suspend fun ChatProcessor.historySyncRunner(timestamp: Long) {
    // Returns only after both syncs finish, and a failure in one cancels the other.
    coroutineScope {
        parallelHistorySync(scope = this, timestamp = timestamp)
    }
}
