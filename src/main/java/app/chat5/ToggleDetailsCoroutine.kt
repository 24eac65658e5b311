package app.chat5

import app.chat.holder.ChangeDetailsVisibility
import chat.message.ChatMessage
import kotlinx.coroutines.CoroutineScope

class ToggleDetailsCoroutine(val viewModel: ChatViewModel, val message: ChatMessage) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val messagesHolder = viewModel.chatProcessor.messagesHolder
        // Holding the holder's lock keeps the change for this message from interleaving
        // with other updates. The scope argument is unused.
        messagesHolder.withLock(ChangeDetailsVisibility(messagesHolder, message.messageId))
    }
}
