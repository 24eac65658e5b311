package app.chat.holder

import app.chat.log.SdkLogger
import app.chat.model.Message
import app.chat.model.TypingOnMessage

internal class FindNewestNotDraft(
    private val store: MessageStore
) {

    /**
     * Scans from the tail, skipping typing indicators and drafts whose draftId equals messageId;
     * null if none qualifies.
     */
    operator fun invoke(): Message? = runCatching {
        this.store.messages.findLast { message ->
            message !is TypingOnMessage &&
                    !(message.draftId != null && message.draftId == message.messageId)
        }
    }.onFailure {
        SdkLogger.debug("Could not find newest not draft message")
    }.getOrNull()
}
