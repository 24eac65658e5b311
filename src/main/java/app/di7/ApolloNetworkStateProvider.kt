/*
 * Builds a new ApolloNetworkState over the container's authenticated Apollo provider on each call.
 */
package app.di7

import app.network.ApolloNetworkState

class ApolloNetworkStateProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return ApolloNetworkState(container.authenticatedApolloProvider)
    }
}
