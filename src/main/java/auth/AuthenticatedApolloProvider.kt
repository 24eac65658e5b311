package auth

import Ya.C_2
import app.chat.config.ConfigurationDataSource
import app.chat.error.MissingDataException
import chatapi.NetworkUtils
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class AuthenticatedApolloProvider(
    private val graphqlAuthenticatedOkHttpClient: C_2,
    private val graphqlWebSocketAuthenticatedOkHttpClient: C_2,
    private val configurationLocalDataSource: ConfigurationDataSource,
    private val networkUtils: NetworkUtils
) {
    @Volatile
    private var apolloClient: E4.b_2? = null
    private val lock = ReentrantLock()

    fun createApolloClient(): E4.b_2 {
        // Throws MissingDataException before anything is built when the configuration or its
        // chatHost is null.
        val serverUrl: String = networkUtils.graphqlUrl(configurationLocalDataSource.getConfiguration()?.chatHost ?: throw MissingDataException())
        val subscriptionServerUrl: String = networkUtils.graphqlWsUrl(configurationLocalDataSource.getConfiguration()?.chatHost ?: throw MissingDataException())
        // Subscriptions use the websocket client and the ws URL, while ordinary requests use the
        // HTTP client.
        val webSocketNetworkTransport: R4.f_2 = P4.d_2.e(R4.f_2.b_2()
            .f(subscriptionServerUrl), graphqlWebSocketAuthenticatedOkHttpClient)
            .a()
        return E4.b_2.a_2()
            .V(serverUrl)
            .W(webSocketNetworkTransport)
            .I(Q4.a_2.b(graphqlAuthenticatedOkHttpClient))
            .a()
    }

    // Creates the client once and reuses it afterwards.
    fun getApolloClient(): E4.b_2 {
        return lock.withLock {
            // Creation runs inside the lock, so concurrent first callers wait instead of building
            // two clients. A throw caches nothing, and the next call tries again.
            apolloClient ?: createApolloClient().also { apolloClient = it }
        }
    }
}
