package app.chat.holder

import app.chat.holder.MessageStore.Companion.getMessages
import app.chat.log.SdkLogger
import app.chat.model.ButtonMessage

/**
 * Callback to update a button message after upload completion
 */
internal class UpdateButtonAfterUploadAction(
    private val store: MessageStore,
    private val button: ButtonMessage,
    private val messageId: String
) : suspend () -> Result<Unit> {

    /**
     * Content comes from button; only draftId and showDetails carry over from the entry being
     * replaced.
     */
    override suspend fun invoke(): Result<Unit> {
        // A missing messageId or a match that is not a ButtonMessage throws here, so the call
        // returns a failure and the store keeps its old list.
        return runCatching {
            // Create mutable copy of current messages
            val newMessages = store.getMessages().toMutableList()

            // Find the message to update
            with(newMessages.withIndex().first { it.value.messageId == messageId }) {
                // Preserve draft state and update button message
                (value as ButtonMessage).let { buttonMessage ->
                    // Replace with new button message, keeping draft state and the caption (the
                    // server's message carries only the button's id)
                    newMessages[index] = button.copy(
                        draftId = buttonMessage.draftId,
                        caption = buttonMessage.caption,
                        showDetails = buttonMessage.showDetails
                    )
                }
            }

            // Emit updated messages list
            store.emitNewMessages(hasMore = null, newMessages = newMessages)
        }.onFailure {
            SdkLogger.debug("Could not update button after successful upload. messageId: $messageId")
        }
    }
}
