/*
 * Turns the websocket status stream into a cold flow of (previous, current) pairs.
 */
package app.chat4

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Pairs each connection status with the one before it.
suspend fun ChatProcessor.connectionStatusChanges(): Flow<Pair<Boolean, Boolean>> {
    val connectionStatus = subscribeToWebSocketConnectionStatusChangesUseCase()
    return flow {
        // previous is created fresh for each collection, and the first status only seeds it. For
        // example, statuses true, false, true yield (true, false) and then (false, true).
        var previous: Boolean? = null
        connectionStatus.collect { value: Boolean ->
            previous?.let { emit(it to value) }
            previous = value
        }
    }
}
