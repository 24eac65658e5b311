/*
 * Builds an Apollo GraphQL client for the unauthenticated OkHttpClient, with its URL taken from
 * the chat host in the stored configuration. No separate subscription transport is configured.
 * Each call to createApolloClient builds a new client, and throws MissingDataException when the
 * configuration or its host is absent.
 */
package auth

import app.chat.error.MissingDataException
import chatapi.NetworkUtils
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.network.okHttpClient
import local.ConfigurationDataSource
import okhttp3.OkHttpClient
import java.util.concurrent.locks.ReentrantLock

class NotAuthenticatedApolloProvider(
    private val graphqlNotAuthenticatedOkHttpClient: OkHttpClient,
    private val configurationLocalDataSource: ConfigurationDataSource,
    private val networkUtils: NetworkUtils
) {
    @Volatile
    @JvmField var apolloClient: ApolloClient? = null
    val lock = ReentrantLock()

    fun createApolloClient(): ApolloClient {
        val serverUrl = networkUtils.graphqlUrl(configurationLocalDataSource.getConfiguration()?.chatHost ?: throw MissingDataException())
        val builder = ApolloClient.Builder()
            .serverUrl(serverUrl)
        // The okHttpClient extension routes the client's network traffic through the
        // unauthenticated OkHttpClient.
        return builder.okHttpClient(graphqlNotAuthenticatedOkHttpClient).build()
    }
}
