/*
 * Sends a button reply in a conversation and maps the returned message for the given user into a
 * ButtonMessage.
 */
package data.remote.apollo

import app.chat.model.ButtonMessage
import app.conversation.graphql.SendButtonMutation

class SendButtonReply(
    private val repository: ConversationRepository,
    private val conversationId: String,
    private val buttonId: String,
    private val userId: String
) {

    suspend operator fun invoke(): ButtonMessage {
        val operation = SendButtonMutation(conversationId, buttonId)

        val data = repository.obtainClient().awaitMutationData(operation)

        // A null or differently typed mapped message makes this cast throw.
        return repository.apolloObjectsMapper.toMessage(data.sendButton.message, userId)
                as ButtonMessage
    }
}
