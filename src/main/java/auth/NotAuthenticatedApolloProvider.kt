package auth

import Ya.C_2
import app.chat.config.ConfigurationDataSource
import app.chat.error.MissingDataException
import chatapi.NetworkUtils
import java.util.concurrent.locks.ReentrantLock

class NotAuthenticatedApolloProvider(
    private val graphqlNotAuthenticatedOkHttpClient: C_2,
    private val configurationLocalDataSource: ConfigurationDataSource,
    private val networkUtils: NetworkUtils
) {
    @Volatile
    private var apolloClient: E4.b_2? = null
    private val lock = ReentrantLock()

    /**
     * Builds a new client on each call and stores nothing.
     */
    fun createApolloClient(): E4.b_2 {
        // Throws MissingDataException when the configuration or its chatHost is null.
        val serverUrl = networkUtils.graphqlUrl(configurationLocalDataSource.getConfiguration()?.chatHost ?: throw MissingDataException())
        val builder = E4.b_2.a_2()
            .V(serverUrl)
        return P4.d_2.d(builder, graphqlNotAuthenticatedOkHttpClient).a()
    }
}
