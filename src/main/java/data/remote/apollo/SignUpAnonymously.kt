/*
 * Creates an anonymous user for an instance and returns the server-issued user id and password as
 * Credentials, the form the credentials sign-in accepts.
 */
package data.remote.apollo

import app.chat.model.Credentials
import app.conversation.graphql.SignUpMutation

class SignUpAnonymously(
    private val repository: AuthApolloRepository,
    private val instanceId: String
) {
    suspend operator fun invoke(): Credentials {
        val operation = SignUpMutation(instanceId = instanceId)

        val data = repository.obtainClient().awaitMutationData(operation)

        // A null signup throws IllegalStateException.
        return (data.signup
            ?: throw IllegalStateException("userId not present in SignUpMutation.Data")).let { userData ->
            Credentials(userData.userId, userData.password)
        }
    }
}
