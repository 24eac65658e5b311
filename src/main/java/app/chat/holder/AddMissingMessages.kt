/*
 * Merges a batch of messages into the store's list, drops every typing indicator, re-sorts the
 * rest with MessageComparator and emits them with a null next-page flag; failures are logged and
 * returned as a failed Result.
 */
package app.chat.holder

import app.chat.holder.MessageStore.Companion.getMessages
import app.chat.log.SdkLogger
import app.chat.model.Message
import app.chat.model.TypingOnMessage

internal class AddMissingMessages(
    private val store: MessageStore,
    private val messages: List<Message>
) : suspend () -> Result<Unit> {

    override suspend fun invoke() = runCatching {
        val updatedMessages = this.store.getMessages().toMutableList()
        updatedMessages.addAll(
            elements = this.messages
        )
        // No duplicate check is made, so a message that is both stored and in the batch appears
        // twice.
        this.store.emitNewMessages(hasMore = null,
            newMessages = updatedMessages
                .filterNot { message ->
                    message is TypingOnMessage
                }
                .sortedWith(MessageComparator())
        )
    }.onFailure {
        SdkLogger.debug("addMissingMessages failed")
    }
}
