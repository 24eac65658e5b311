/*
 * Gives the sign-up and sign-in operation classes one shared unauthenticated client, plus the
 * request factory, mapper and dispatchers they may read. Each suspend method builds a one-shot
 * operation object around this repository and invokes it at once.
 */
package data.remote.apollo

import auth.NotAuthenticatedApolloProvider
import app.chat.dispatchers.DispatchersProvider
import app.chat.model.Credentials
import kotlin.concurrent.withLock
import mapper.ApolloObjectsMapper
import request.ApolloRequestFactory

class AuthApolloRepository(
    private val notAuthenticatedApolloClientProvider: NotAuthenticatedApolloProvider,
    val apolloRequestFactory: ApolloRequestFactory,
    val apolloObjectsMapper: ApolloObjectsMapper,
    val dispatchersProvider: DispatchersProvider
) {

    // Creates the client lazily, once, under the provider's lock
    fun obtainClient() = notAuthenticatedApolloClientProvider.lock.withLock {
        // Checking and creating under one lock means concurrent first calls build a single client,
        // which is stored on the provider for reuse.
        notAuthenticatedApolloClientProvider.apolloClient
            ?: notAuthenticatedApolloClientProvider.createApolloClient()
                .also { notAuthenticatedApolloClientProvider.apolloClient = it }
    }

    suspend fun signUpAnonymously(instanceId: String) = SignUpAnonymously(this, instanceId)()

    suspend fun signInWithCredentials(instanceId: String, credentials: Credentials) = SignInWithCredentials(this, instanceId, credentials)()

    suspend fun signInWithJwt(instanceId: String, userId: String, conversationId: String, jwtToken: String) =
        SignInWithJwt(this, instanceId, userId, conversationId, jwtToken)()

}
