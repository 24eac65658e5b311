package app.chat5

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The chat's progress flag: on while the chat is not connected. */
internal class ChatFlowGetter(private val viewModel: ChatViewModel) : () -> Flow<Boolean> {
    override fun invoke() = viewModel.chatProcessor.internetConnected.map { !it }
}
