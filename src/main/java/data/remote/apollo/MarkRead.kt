/*
 * Same shape as the delivered call: one read mutation with timestamp then conversation id,
 * returning its raw data or throwing when data is null.
 */
package data.remote.apollo

import app.conversation.graphql.ReadData
import app.conversation.graphql.ReadMutation

class MarkRead(
    private val repository: ConversationRepository,
    private val conversationId: String,
    private val timestamp: Long
) {
    suspend operator fun invoke(): ReadData {
        val operation = ReadMutation(timestamp, conversationId)

        return repository.obtainClient().awaitMutationData(operation)
    }
}
