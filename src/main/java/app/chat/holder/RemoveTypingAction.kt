/*
 * Removes a trailing TypingOnMessage from the store's message list, if the last entry is one, and
 * emits the list again.
 */
package app.chat.holder

import app.chat.holder.MessageStore.Companion.getMessages
import app.chat.log.SdkLogger
import app.chat.model.TypingOnMessage

/**
 * Callback to remove typing indicator if it exists
 */
internal class RemoveTypingAction(
    private val store: MessageStore
) : suspend () -> Result<Unit> {

    override suspend fun invoke(): Result<Unit> {
        return runCatching {
            val currentMessages = store.getMessages().toMutableList()

            // Only the last entry is checked, so an empty list or a typing message elsewhere stays
            // as it is.
            if (currentMessages.lastOrNull() is TypingOnMessage) {
                currentMessages.removeAt(currentMessages.lastIndex)
            }

            // The list is emitted even if nothing was removed, and a null hasMore keeps the stored
            // flag.
            store.emitNewMessages(hasMore = null, newMessages = currentMessages)
        }.onFailure {
            SdkLogger.debug("removeTypingOnIfNeeded failed")
        }
    }
}
