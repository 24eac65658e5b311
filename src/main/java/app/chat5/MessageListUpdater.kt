package app.chat5

class MessageListUpdater(val fragment: ChatFragment) : Function1<Any?, Unit> {
    override fun invoke(items: Any?) {
        val chatAdapter = this.fragment.getChatAdapter()
        // Unchecked cast: items must be a List<ChatItem> or the adapter fails later.
        chatAdapter.submitList(items as List<ChatItem>)
    }
}
