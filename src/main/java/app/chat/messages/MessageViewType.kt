package app.chat.messages

import androidx.recyclerview.widget.DiffUtil
import chat.message.ChatItem

/**
 * The row kinds of MessageAdapter; the ordinal is the RecyclerView view type.
 */
enum class MessageViewType {
    Loading, ActionButtonsTemplate, Announcement, Button, CarouselTemplate, GenericFile, ImageFile,
    MediaTemplate, QuickButtonsTemplate, Text, TypingOn, VideoFile, SectionHeader
}

object ChatItemDiff {
    /** Rows are the same item when their keys match, and unchanged when they are equal. */
    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ChatItem>() {
        override fun areItemsTheSame(oldItem: ChatItem, newItem: ChatItem) = oldItem.key == newItem.key
        override fun areContentsTheSame(oldItem: ChatItem, newItem: ChatItem) = oldItem == newItem
    }
}
