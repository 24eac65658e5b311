package app.chat5

import chat.message.ChatItem

internal class MessageListUpdater(val fragment: ChatFragment) : Function1<Any?, Unit> {
    override fun invoke(items: Any?) {
        val chatAdapter = this.fragment.chatAdapter
        // Unchecked cast: items must be a List<ChatItem> or the adapter fails later.
        chatAdapter.submitList(items as List<ChatItem>)
    }
}
