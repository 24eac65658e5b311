package app.chat4

import kotlinx.coroutines.flow.first

// Suspends until the WebSocket connection is up.
suspend fun ChatProcessor.awaitConnection(): Boolean {
    // first ends the subscription at the first true and returns that true.
    return subscribeToWebSocketConnectionStatusChangesUseCase().first { isConnected ->
        connectionFlagMapper(isConnected = isConnected)
    }
}
