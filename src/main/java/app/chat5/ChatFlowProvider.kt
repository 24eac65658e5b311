package app.chat5

import kotlinx.coroutines.flow.flowOn

class ChatFlowProvider(private val viewModel: ChatViewModel) : () -> Any {
    override fun invoke(): Any {
        val source = viewModel.chatProcessor.chatItems
        // flowOn moves only the upstream work to io. Collectors keep their own context.
        return ChatItemsFlow(source, viewModel).flowOn(viewModel.dispatchers.io)
    }
}
