/*
 * Stores each collected item list in messagesFlow, replacing the previous value.
 */
package app.chat5

import chat.message.ChatItem

class MessageListCollector(private val viewModel: ChatViewModel) : suspend (List<ChatItem>) -> Unit {
    override suspend fun invoke(list: List<ChatItem>) {
        viewModel.messagesFlow.value = list
    }
}
