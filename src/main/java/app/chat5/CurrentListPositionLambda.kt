package app.chat5

import chat.message.ChatMessage

internal class CurrentListPositionLambda(
    private val fragment: ChatFragment,
) : (Int) -> Unit {
    /**
     * Sends the offset of the nearest ChatMessage at or before the position, or nothing if there
     * is none.
     */
    override fun invoke(itemPosition: Int) {
        // Find the last message at or before the given position
        val firstVisibleItem = fragment
            .chatAdapter
            .currentList
            .withIndex()
            .lastOrNull {
                // Items that are not ChatMessage are skipped, so an earlier message can be picked.
                it.index <= itemPosition
                    && it.value is ChatMessage
            }

        (firstVisibleItem?.value as? ChatMessage)?.let {
            // Report the message's time to the chat processor (read and delivered up to it)
            fragment
                .viewModelLazy
                .value
                .chatProcessor
                .receiptRequests
                .tryEmit(it.timestampMillis)
        }
    }
}
