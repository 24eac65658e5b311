package app.chat.holder

import app.chat.holder.MessageStore.Companion.getMessages
import app.chat4.withShowDetails
import app.chat.log.SdkLogger
import app.chat.model.Message

/**
 * Replaces the selected message with a copy whose details visibility is toggled
 * and hides the details of every other message.
 */
internal class ChangeDetailsVisibility(
    private val store: MessageStore,
    private val messageId: String
) : suspend () -> Result<Unit> {

    override suspend fun invoke() = runCatching {
        // If messageId matches no message, this only hides any details that were shown.
        val updatedMessages = this.store.getMessages().map { message ->
            when {
                message.messageId == this.messageId -> {
                    // Toggle details of the selected message
                    message.withShowDetails(!message.showDetails)
                }

                message.showDetails -> {
                    // Hide details of any other message
                    message.withShowDetails(false)
                }

                else -> {
                    message
                }
            }
        }
        // A new list is emitted even when no message changed.
        this.store.emitNewMessages(hasMore = null,
            newMessages = updatedMessages
        )
    }.onFailure {
        SdkLogger.debug("changeDetailsVisibility failed")
    }
}
