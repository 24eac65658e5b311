/*
 * Appends one message to the tail of the store's list, taking the place of a trailing typing
 * indicator, and emits the list; failures are logged and returned as a failed Result.
 */
package app.chat.holder

import app.chat.holder.MessageStore.Companion.getMessages
import app.chat.log.SdkLogger
import app.chat.model.Message
import app.chat.model.TypingOnMessage

internal class AppendMessageAction(
        private val store: MessageStore,
        private val message: Message
) : suspend () -> Result<Unit> {

    override suspend fun invoke() = runCatching {
        val updatedMessages = this.store.getMessages().toMutableList()
        // True when both the incoming message and the current tail are typing indicators; then
        // nothing is added and the list is emitted unchanged. On an empty list lastIndex is -1, so
        // getOrNull yields null and the message is simply added.
        val onlyOneTypingAllowed = this.message is TypingOnMessage &&
                updatedMessages.getOrNull(updatedMessages.lastIndex) is TypingOnMessage
        if (!onlyOneTypingAllowed) {
            // Example: [m1, typing] plus m2 gives [m1, m2], while [m1, typing] plus another typing
            // indicator stays [m1, typing].
            if (updatedMessages.getOrNull(updatedMessages.lastIndex) is TypingOnMessage) {
                updatedMessages.removeAt(updatedMessages.lastIndex)
            }
            updatedMessages += this.message
        }
        this.store.emitNewMessages(hasMore = null,
                newMessages = updatedMessages
        )
    }.onFailure {
        SdkLogger.debug("addMessageOnStart failed")
    }
}
