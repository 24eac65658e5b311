/*
 * Turns stored message pages into chat item lists: each collection of this flow collects the
 * source anew, through a PaginatedMessagesCollector built from the downstream collector and the
 * view model.
 */
package app.chat5

import app.chat.model.MessagesWithPaginationInfo
import chat.message.ChatItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The stored message pages as chat items (through PaginatedMessagesCollector). */
internal class ChatItemsFlow(
    private val source: Flow<MessagesWithPaginationInfo>,
    private val viewModel: ChatViewModel,
) : Flow<List<ChatItem>> {
    override suspend fun collect(collector: FlowCollector<List<ChatItem>>) =
        source.collect(PaginatedMessagesCollector(collector, viewModel))
}
