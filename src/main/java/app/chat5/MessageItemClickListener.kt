package app.chat5

import app.ui3.launchWithProgress
import chat.message.ChatMessage

internal class MessageItemClickListener(private val fragment: ChatFragment) : (ChatMessage) -> Unit {
    override fun invoke(item: ChatMessage) {
        fragment.viewModelLazy.value.run {
            // The interaction is recorded before the retry is launched.
            updateLastActiveTime()
            launchWithProgress { retryMessage(item) }
        }
    }
}
