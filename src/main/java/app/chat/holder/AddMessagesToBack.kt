package app.chat.holder

import app.chat.log.SdkLogger
import app.chat.model.Message

internal class AddMessagesToBack(
    private val store: MessageStore,
    private val messages: List<Message>,
    private val hasNextPage: Boolean
) {

    /**
     * Inserts the page at the front in its given order, ahead of stored messages; hasNextPage is
     * passed on with the emit.
     */
    operator fun invoke() = runCatching {
        val updatedMessages = this.store.messages.toMutableList()
        updatedMessages.addAll(
            index = 0,
            elements = this.messages
        )
        this.store.emitNewMessages(
            hasNextPage = this.hasNextPage,
            messages = updatedMessages
        )
    }.onFailure {
        SdkLogger.debug("addMessagesToTheBack failed")
    }
}
