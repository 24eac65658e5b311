/*
 * Returns the newest stored message that is neither a typing indicator nor a draft, or null when
 * none qualifies or the lookup fails.
 */
package app.chat.holder

import app.chat.holder.MessageStore.Companion.getMessages
import app.chat.log.SdkLogger
import app.chat.model.Message
import app.chat.model.TypingOnMessage

internal class FindNewestNotDraft(
    private val store: MessageStore
) : suspend () -> Message? {

    override suspend fun invoke(): Message? = runCatching {
        // A draft here has a non-null draftId equal to its messageId: draftId d1 with messageId d1
        // is skipped, with messageId m9 it is kept.
        this.store.getMessages().findLast { message ->
            message !is TypingOnMessage &&
                    !(message.draftId != null && message.draftId == message.messageId)
        }
    }.onFailure {
        SdkLogger.debug("Could not find newest not draft message")
    }.getOrNull()
}
