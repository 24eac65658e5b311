/*
 * Turns each page of messages into chat items and passes them downstream. It hides temporary
 * announcements, groups consecutive messages, maps the groups through chatItemsMapper, and
 * prepends Loading while older pages remain.
 */
package app.chat5

import app.chat.model.Announcement
import app.chat.model.Message
import app.chat.model.MessageAuthor
import app.chat.model.MessagesWithPaginationInfo
import app.chat.model.Visibility
import app.chat.scope.DateFormatUtils
import chat.message.ChatItem
import chat.message.Loading
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

internal class PaginatedMessagesCollector(
    private val downstream: FlowCollector<List<ChatItem>>,
    private val viewModel: ChatViewModel
) : FlowCollector<MessagesWithPaginationInfo> {
    override suspend fun emit(value: MessagesWithPaginationInfo) {
        val mapper = viewModel.chatItemsMapper
        val hasMore = value.hasMore
        val messages = value.messages
        // Only the last temporary announcement can appear, and only if no message whose author
        // differs from MessageAuthor comes after it. For example, with the temporary one at index
        // 3 and such a message at 5, it is hidden. If there is no such message, the index is -1
        // and it is shown.
        val lastTemporaryIndex =
            messages.indexOfLast { it is Announcement && it.visibility == Visibility.TEMPORARY }
        val lastMessageFromOtherThanAgentIndex = messages.indexOfLast { it.author != MessageAuthor }
        val shouldNotDisplayTemporaryAnnouncementMessages =
            lastMessageFromOtherThanAgentIndex > lastTemporaryIndex
        val filtered = messages.filterIndexed { i, it ->
            when (it) {
                is Announcement -> when (it.visibility) {
                    Visibility.PERMANENT -> true
                    Visibility.TEMPORARY -> {
                        if (i == lastTemporaryIndex) {
                            shouldNotDisplayTemporaryAnnouncementMessages.not()
                        } else false
                    }
                }

                else -> true
            }
        }
        // Each group starts at a message that differs from the one before it and takes the
        // following messages with the same author and day. For example, authors A, A, B give [A,
        // A] and [B].
        val grouped = filtered.mapIndexed { i, it ->
            if (i != 0 && it.isSameGroup(filtered[i - 1])) {
                null
            } else {
                filtered.subList(i, filtered.size).takeWhile { m ->
                    it.isSameGroup(m)
                }
            }
        }.filterNotNull()
        val list = if (hasMore) {
            // The Loading item gets a random id on every emission.
            listOf(Loading(UUID.randomUUID().toString())) + mapper.mapToItems(ArrayList(grouped))
        } else {
            mapper.mapToItems(ArrayList(grouped))
        }
        return downstream.emit(list)
    }

    private fun Message.isSameGroup(other: Message): Boolean =
        other.author == author && DateFormatUtils.isSameDay(other.timestampMillis, timestampMillis)
}
