package app.chat5

import chat.message.ChatMessage

class MessageListCollector(private val viewModel: ChatViewModel) : suspend (List<ChatMessage>) -> Unit {
    override suspend fun invoke(list: List<ChatMessage>) {
        // Each emission replaces the whole list. Lists are never merged.
        viewModel.messagesFlow.value = list
    }
}
