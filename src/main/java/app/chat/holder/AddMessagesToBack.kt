/*
 * Prepends a batch of messages to the store's list and emits it with the given next-page flag; any
 * exception is logged at debug level and returned as a failed Result.
 */
package app.chat.holder

import app.chat.holder.MessageStore.Companion.getMessages
import app.chat.log.SdkLogger
import app.chat.model.Message

internal class AddMessagesToBack(
    private val store: MessageStore,
    private val messages: List<Message>,
    private val hasNextPage: Boolean
) : suspend () -> Result<Unit> {

    override suspend fun invoke() = runCatching {
        val updatedMessages = this.store.getMessages().toMutableList()
        // Inserting at index 0 keeps the batch in its own order ahead of the old list: [c, d] plus
        // [a, b] gives [a, b, c, d].
        updatedMessages.addAll(
            index = 0,
            elements = this.messages
        )
        this.store.emitNewMessages(
            hasMore = this.hasNextPage,
            newMessages = updatedMessages
        )
    }.onFailure {
        SdkLogger.debug("addMessagesToTheBack failed")
    }
}
