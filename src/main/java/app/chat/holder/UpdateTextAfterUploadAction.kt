package app.chat.holder

import app.chat.holder.MessageStore.Companion.getMessages
import app.chat.log.SdkLogger
import app.chat.model.TextMessage

/**
 * Callback to update a text message after successful upload
 */
internal class UpdateTextAfterUploadAction(
    private val store: MessageStore,
    private val text: TextMessage,
    private val messageId: String
) : suspend () -> Result<Unit> {

    /**
     * Content comes from text; only draftId and showDetails are taken from the entry it replaces.
     */
    override suspend fun invoke(): Result<Unit> {
        // Throws on a missing messageId or a match that is not a TextMessage; the failure is
        // logged and returned, and the store keeps its old list.
        return runCatching {
            // Create a mutable copy of the current messages list
            val newMessages = store.getMessages().toMutableList()

            // Find the message to update by its ID
            with(newMessages.withIndex().first { it.value.messageId == messageId }) {
                // Preserve draft state and update text content
                (value as TextMessage).let { textMessage ->
                    newMessages[index] = text.copy(
                        draftId = textMessage.draftId,
                        showDetails = textMessage.showDetails
                    )
                }
            }

            // Emit the updated messages list
            store.emitNewMessages(hasMore = null, newMessages = newMessages)
        }.onFailure {
            // Log any failures during update
            SdkLogger.debug("Could not update text after successful upload. messageId: $messageId")
        }
    }
}
