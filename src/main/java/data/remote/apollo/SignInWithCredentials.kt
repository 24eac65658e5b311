/*
 * Signs in with a user id and password using the unauthenticated client, and returns only the
 * token from the sign-in result.
 */
package data.remote.apollo

import app.chat.model.Credentials
import app.conversation.graphql.SignInMutation
import app.graphql.type.AuthType
import com.apollographql.apollo.api.Optional

class SignInWithCredentials(
    private val repository: AuthApolloRepository,
    private val instanceId: String,
    private val credentials: Credentials
) {
    suspend operator fun invoke(): String {
        // Optional.present marks the password as sent; authToken is left out on this path.
        val operation = SignInMutation(
            instanceId = instanceId,
            authorId = credentials.userId,
            authType = AuthType.Credentials,
            password = Optional.present(credentials.password)
        )

        val data = repository.obtainClient().awaitMutationData(operation)

        // A null result becomes an IllegalStateException.
        return (data.signin.result
            ?: throw IllegalStateException("token not present in SignInMutation.Data"))
            .token
    }
}
