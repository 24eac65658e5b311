package app.chat4

import app.chat.model.Message
import app.chat.holder.AddMissingMessages
import app.chat.holder.FindNewestNotDraft

/**
 * Does nothing when the holder has no non-draft message, because there is no anchor to sync from.
 */
internal suspend fun ChatProcessor.syncMessages() {
    var id = messagesHolder.withLock(FindNewestNotDraft(messagesHolder))?.messageId
    if (id == null) {
        // seems that we have no messages in holder, do nothing
        return
    }

    val messages = mutableListOf<Message>()

    var timestamp = System.currentTimeMillis()
    var page = getConversationHistoryUseCase.loadHistory(timestamp)

    while (true) {
        val items = page.messages
        val newMessages = if (items.isNotEmpty()) {
            // Items after the last match are newer than the anchor. For example, with 5 items and
            // the anchor at index 2, only items 3 and 4 are new.
            val idx = items.indexOfLast { it.messageId == id }
            if (idx == -1) {
                items.toList()
            } else {
                items.subList(idx + 1, items.size)
            }
        } else {
            emptyList()
        }

        // Each later page is older, so it is prepended to keep the list in order.
        messages.addAll(0, newMessages)
        timestamp = page.offset ?: break

        // Only a page with no anchor at all leads to an older page being loaded.
        if (items.isNotEmpty() && newMessages.size == items.size) {
            // for this page all messages are new so load next page
            page = getConversationHistoryUseCase.loadHistory(timestamp)
        } else {
            break
        }
    }

    // if there are messages to add - do it
    if (messages.isNotEmpty()) {
        messagesHolder.withLock(AddMissingMessages(messagesHolder, messages))
    }
}
