package app.chat.holder

import app.chat4.withStatus
import app.chat.holder.MessageStore.Companion.getMessages
import app.chat.log.SdkLogger
import app.chat.model.MessageStatus

/**
 * Callback to update a message's status to error state
 * @param store The message store to operate on
 * @param messageId ID of the message to update
 */
internal class MarkMessageFailedAction(
    private val store: MessageStore,
    private val messageId: String
) : suspend () -> Result<Unit> {

    override suspend fun invoke(): Result<Unit> {
        // first() throws when no message has this messageId, so the Result is a failure, the log
        // line runs and nothing is emitted. Only the first match is changed.
        return runCatching {
            // Get a mutable copy of current messages
            val newMessages = store.getMessages().toMutableList()

            // Find the message to update
            with(newMessages.withIndex().first { it.value.messageId == messageId }) {
                // Update status and replace in list
                newMessages[index] = value.withStatus(MessageStatus.ERROR)
            }

            // Emit the updated list
            store.emitNewMessages(hasMore = null, newMessages = newMessages)
        }.onFailure {
            SdkLogger.debug("Could not update message status. messageId: $messageId")
        }
    }
}
