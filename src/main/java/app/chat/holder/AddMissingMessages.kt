package app.chat.holder

import app.chat.log.SdkLogger
import app.chat.model.Message
import app.chat.model.TypingOnMessage

internal class AddMissingMessages(
    private val store: MessageStore,
    private val messages: List<Message>
) {

    /**
     * Appends, then drops every typing indicator and re-sorts with MessageComparator, so the order
     * of the input list does not matter.
     */
    operator fun invoke() = runCatching {
        val updatedMessages = this.store.messages.toMutableList()
        updatedMessages.addAll(
            elements = this.messages
        )
        this.store.emitNewMessages(
            messages = updatedMessages
                .filterNot { message ->
                    message is TypingOnMessage
                }
                .sortedWith(MessageComparator())
        )
    }.onFailure {
        SdkLogger.debug("addMissingMessages failed")
    }
}
