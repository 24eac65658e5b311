package app.chat.holder

import app.chat.holder.MessageStore.Companion.getMessages
import app.chat.log.SdkLogger
import app.chat.model.Message
import app.chat.model.MessageAuthor
import app.chat.model.MessageStatus

/**
 * Adds a message that came in on the subscription, unless it is stored already, or it is the
 * customer's own message while one is still being sent: the send's reply puts that one in place.
 */
internal class SaveMessageAction(
    private val store: MessageStore,
    private val message: Message
) : suspend () -> Result<Unit> {
    override suspend fun invoke(): Result<Unit> = runCatching {
        val messages = store.getMessages()
        val sending = message.author == MessageAuthor &&
                messages.any { it.author == MessageAuthor && it.messageStatus == MessageStatus.UPLOADING }
        if (!sending && messages.none { it.messageId == message.messageId }) {
            AppendMessageAction(store, message)().getOrThrow()
        }
    }.onFailure {
        SdkLogger.debug("saveMessage failed")
    }
}
