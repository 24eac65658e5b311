/*
 * Returns the earliest stored message with the given id, or logs and returns null when none
 * matches or reading the store fails.
 */
package app.chat.holder

import app.chat.holder.MessageStore.Companion.getMessages
import app.chat.log.SdkLogger
import app.chat.model.Message

internal class FindMessageById(
    private val store: MessageStore,
    private val messageId: String
) : suspend () -> Message? {

    override suspend fun invoke(): Message? = runCatching {
        this.store.getMessages().first { message ->
            message.messageId == this.messageId
        }
    }.onFailure {
        SdkLogger.debug("Message with id: ${this.messageId} not found.")
    }.getOrNull()
}
