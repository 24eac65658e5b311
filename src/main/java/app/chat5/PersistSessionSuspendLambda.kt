package app.chat5

import app.chat.holder.ChangeDetailsVisibility
import chat.message.ChatMessage
import kotlinx.coroutines.CoroutineScope

class PersistSessionSuspendLambda(val viewModel: ChatViewModel, val message: ChatMessage) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val messagesHolder = this.viewModel.chatProcessor.messagesHolder
        // Holding the holder's lock keeps the change for this message's session id from
        // interleaving with other updates. The scope argument is unused.
        messagesHolder.withLock(ChangeDetailsVisibility(messagesHolder, this.message.messageId))
    }
}
