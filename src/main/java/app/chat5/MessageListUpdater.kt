/*
 * Hands each new list of chat items to the fragment's chat adapter for display.
 */
package app.chat5

import chat.message.ChatItem

internal class MessageListUpdater(val fragment: ChatFragment) : (List<ChatItem>) -> Unit {
    override fun invoke(items: List<ChatItem>) {
        fragment.chatAdapter.submitList(items)
    }
}
