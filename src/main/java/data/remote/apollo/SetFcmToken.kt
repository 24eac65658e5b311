/*
 * Sends the enable-notifications mutation with the conversation id and fcmToken, returning the raw
 * data; a response without data throws from awaitMutationData.
 */
package data.remote.apollo

import app.conversation.graphql.EnableNotificationsData
import app.conversation.graphql.EnableNotificationsMutation

class SetFcmToken(
    private val repository: ConversationRepository,
    private val conversationId: String,
    private val fcmToken: String
) {

    suspend operator fun invoke(): EnableNotificationsData {
        val operation = EnableNotificationsMutation(conversationId, fcmToken)

        return repository.obtainClient().awaitMutationData(operation)
    }
}
