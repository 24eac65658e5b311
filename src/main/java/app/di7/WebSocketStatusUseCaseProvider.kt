package app.di7

import app.chat.usecase.SubscribeToWebSocketStatusUseCase

/**
 * Builds the websocket status use case from apolloNetworkState, read from the container on each call.
 */
class WebSocketStatusUseCaseProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return SubscribeToWebSocketStatusUseCase(container.apolloNetworkState)
    }
}
