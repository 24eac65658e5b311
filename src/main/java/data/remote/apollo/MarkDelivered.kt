/*
 * Sends one delivered mutation, passing the timestamp before the conversation id positionally, and
 * returns its raw data; a response without data throws.
 */
package data.remote.apollo

import app.conversation.graphql.DeliveredData
import app.conversation.graphql.DeliveredMutation

class MarkDelivered(
    private val repository: ConversationRepository,
    private val conversationId: String,
    private val timestamp: Long
) {

    suspend operator fun invoke(): DeliveredData {
        val operation = DeliveredMutation(timestamp, conversationId)

        return repository.obtainClient().awaitMutationData(operation)
    }
}
