package app.chat5

import app.chat.coroutines.launchInScope
import chat.message.ChatItemQuickButton
import chat.message.ChatMessage

class QuickButtonClickListener(private val fragment: ChatFragment) : (ChatMessage, ChatItemQuickButton) -> Unit {
    override fun invoke(item: ChatMessage, quickButton: ChatItemQuickButton) {
        fragment.viewModelLazy.value.run {
            onUserInteraction()
            // The interaction is recorded first, then only the button's id and caption go to the
            // coroutine.
            launchInScope(block = QuickButtonCoroutine(this, quickButton.id, quickButton.caption))
        }
    }
}
