/*
 * Signs in with a JWT for the given user through the unauthenticated client and returns the token
 * from the sign-in result.
 */
package data.remote.apollo

import app.conversation.graphql.SignInMutation
import app.graphql.type.AuthType
import com.apollographql.apollo.api.Optional

class SignInWithJwt(
    private val repository: AuthApolloRepository,
    private val instanceId: String,
    private val userId: String,
    private val conversationId: String,
    private val jwtToken: String
) {
    suspend operator fun invoke(): String {
        // Uses the Jwt auth type with the token in authToken, where the credentials path sends a
        // password instead.
        val operation = SignInMutation(
            instanceId = instanceId,
            authorId = userId,
            authType = AuthType.Jwt,
            authToken = Optional.present(jwtToken)
        )

        val data = repository.obtainClient().awaitMutationData(operation)

        return (data.signin.result
            ?: throw IllegalStateException("token not present in SignInMutation.Data"))
            .token
    }
}
