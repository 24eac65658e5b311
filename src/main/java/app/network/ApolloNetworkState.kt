package app.network

import app.chat.scope.FlowLaunchers
import app.chat.scope.ResettableScope
import auth.AuthenticatedApolloProvider
import com.apollographql.apollo.network.ws.WebSocketNetworkTransport
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import ra.g0_2
import ua.i_2

class ApolloNetworkState(
    authenticatedApolloClientProvider: AuthenticatedApolloProvider,
) {

    /**
     * One replay slot with DROP_OLDEST makes tryEmit always succeed and gives new collectors the
     * latest value.
     */
    val events = MutableSharedFlow<Boolean>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val state = i_2.p(events)

    val apolloClient = authenticatedApolloClientProvider.provide()

    init {
        // Reports true while the collected count is above zero.
        FlowLaunchers.launchCollect(
            ResettableScope(g0_2.b()),
            {
                // Throws ClassCastException unless the client uses a WebSocketNetworkTransport.
                i_2.o((apolloClient.t0() as WebSocketNetworkTransport).j(), 100L)
            },
            null,
            { count: Int ->
                events.tryEmit(count > 0)
            },
        )
    }

}
