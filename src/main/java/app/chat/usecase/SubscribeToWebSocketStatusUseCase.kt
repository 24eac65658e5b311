package app.chat.usecase

import app.network.ApolloNetworkState
import kotlinx.coroutines.flow.Flow

/** True while the chat's websocket is connected. */
class SubscribeToWebSocketStatusUseCase(private val apolloNetworkState: ApolloNetworkState) {
    operator fun invoke(): Flow<Boolean> = apolloNetworkState.state
}
