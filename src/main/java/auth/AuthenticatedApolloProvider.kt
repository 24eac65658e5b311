/*
 * Builds an Apollo GraphQL client whose plain requests and websocket subscriptions go through two
 * separate authenticated OkHttpClient instances. Both endpoint URLs are derived from the chat host
 * in the stored configuration. getApolloClient creates the client lazily under a lock and caches
 * it in apolloClient, while createApolloClient always builds a fresh, uncached one.
 */
package auth

import app.chat.error.MissingDataException
import chatapi.NetworkUtils
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.network.http.DefaultHttpEngine
import com.apollographql.apollo.network.okHttpClient
import com.apollographql.apollo.network.ws.WebSocketNetworkTransport
import local.ConfigurationDataSource
import okhttp3.OkHttpClient
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class AuthenticatedApolloProvider(
    private val graphqlAuthenticatedOkHttpClient: OkHttpClient,
    private val graphqlWebSocketAuthenticatedOkHttpClient: OkHttpClient,
    private val configurationLocalDataSource: ConfigurationDataSource,
    private val networkUtils: NetworkUtils
) {
    /**
     * Volatile so a client written inside the lock is visible to threads that read this public
     * field directly without taking the lock.
     */
    @Volatile
    @JvmField var apolloClient: ApolloClient? = null
    val lock = ReentrantLock()

    fun createApolloClient(): ApolloClient {
        // Configuration is read once per URL, so both reads must yield a chat host; if either is
        // missing, MissingDataException is thrown and no client is built.
        val serverUrl: String = networkUtils.graphqlUrl(configurationLocalDataSource.getConfiguration()?.chatHost ?: throw MissingDataException())
        val subscriptionServerUrl: String = networkUtils.graphqlWsUrl(configurationLocalDataSource.getConfiguration()?.chatHost ?: throw MissingDataException())
        val webSocketNetworkTransport: WebSocketNetworkTransport = WebSocketNetworkTransport.Builder()
            .serverUrl(subscriptionServerUrl).okHttpClient(graphqlWebSocketAuthenticatedOkHttpClient)
            .build()
        return ApolloClient.Builder()
            .serverUrl(serverUrl)
            .subscriptionNetworkTransport(webSocketNetworkTransport)
            .httpEngine(DefaultHttpEngine(graphqlAuthenticatedOkHttpClient))
            .build()
    }

    // Creates the client once and reuses it afterwards.
    fun getApolloClient(): ApolloClient {
        // The check-then-create runs atomically, so concurrent first callers share one instance;
        // if creation throws, nothing is cached and the next call tries again.
        return lock.withLock {
            apolloClient ?: createApolloClient().also { apolloClient = it }
        }
    }
}
