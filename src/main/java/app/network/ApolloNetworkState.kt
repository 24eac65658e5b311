/*
 * Publishes whether the authenticated Apollo client currently has any active subscriptions. The
 * transport's subscription count is debounced, mapped to a boolean on an IO-dispatched scope, and
 * the latest value is replayed to every new collector of state.
 */
package app.network

import app.chat.scope.collectInScope
import app.chat.scope.ResettableScope
import auth.AuthenticatedApolloProvider
import com.apollographql.apollo.network.ws.WebSocketNetworkTransport
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce

class ApolloNetworkState(
    authenticatedApolloClientProvider: AuthenticatedApolloProvider,
) {

    /**
     * With replay of one and DROP_OLDEST, tryEmit never has to wait and only the newest value is
     * kept.
     */
    val events = MutableSharedFlow<Boolean>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val state = events.asSharedFlow()

    val apolloClient = authenticatedApolloClientProvider.getApolloClient()

    init {
        collectInScope(
            ResettableScope(Dispatchers.IO),
            {
                (apolloClient.subscriptionNetworkTransport as WebSocketNetworkTransport).subscriptionCount.debounce(100L)
            },
            onEach = { count ->
                events.tryEmit(count as Int > 0)
            },
        )
    }

}
