/*
 * Builds the chat item flow from the processor's messages through ChatItemsFlow, running upstream
 * work on the IO dispatcher.
 */
package app.chat5

import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.Flow
import chat.message.ChatItem

internal class ChatFlowProvider(private val viewModel: ChatViewModel) : () -> Flow<List<ChatItem>> {
    override fun invoke(): Flow<List<ChatItem>> {
        val source = viewModel.chatProcessor.messagesHolder.messages
        return ChatItemsFlow(source, viewModel).flowOn(viewModel.dispatchersProvider.io)
    }
}
