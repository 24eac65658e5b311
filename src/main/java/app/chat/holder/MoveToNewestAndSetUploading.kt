/*
 * Takes the first message with the given id out of the store's list and re-adds an uploading copy
 * under the same tail rule as appending a message. An unknown id makes first throw, so nothing is
 * emitted and the failure is logged and returned as a failed Result.
 */
package app.chat.holder

import app.chat.holder.MessageStore.Companion.getMessages
import app.chat4.withStatus
import app.chat.log.SdkLogger
import app.chat.model.MessageStatus
import app.chat.model.TypingOnMessage

/**
 * Moves the message with the given id to the tail of the list and sets its status to uploading.
 */
internal class MoveToNewestAndSetUploading(
    private val store: MessageStore,
    private val messageId: String
) : suspend () -> Result<Unit> {

    override suspend fun invoke() = runCatching {
        val updatedMessages = this.store.getMessages().toMutableList()
        val updatedMessagesWithIndices = updatedMessages.withIndex()
        // withIndex is a lazy view over the mutable list; first consumes it here, before removeAt
        // changes the list.
        val (index, message) = updatedMessagesWithIndices.first { (_, message) ->
            message.messageId == this.messageId
        }
        val updatedMessage = message
            .withStatus(MessageStatus.UPLOADING)

        updatedMessages.removeAt(index)

        // If the copy is a typing indicator and the new tail is one too, the copy is dropped
        // instead of re-added; otherwise a trailing indicator is removed first. Example: [a,
        // typing] moving a gives just [a'] with status uploading.
        val onlyOneTypingAllowed = updatedMessage is TypingOnMessage &&
                updatedMessages.getOrNull(updatedMessages.lastIndex) is TypingOnMessage
        if (!onlyOneTypingAllowed) {
            if (updatedMessages.getOrNull(updatedMessages.lastIndex) is TypingOnMessage) {
                updatedMessages.removeAt(updatedMessages.lastIndex)
            }
            updatedMessages += updatedMessage
        }

        this.store.emitNewMessages(hasMore = null,
            newMessages = updatedMessages
        )
    }.onFailure {
        SdkLogger.debug("moveToNewestAndSetUploadingMessageStatus failed. messageId: ${this.messageId}")
    }
}
