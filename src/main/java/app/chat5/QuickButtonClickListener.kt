/*
 * Records user activity, then launches SendQuickButtonCoroutine through launchWithProgress with
 * the tapped quick button's id and caption.
 */
package app.chat5

import app.ui3.launchWithProgress
import chat.message.ChatItemQuickButton
import chat.message.ChatMessage

internal class QuickButtonClickListener(private val fragment: ChatFragment) : (ChatMessage, ChatItemQuickButton) -> Unit {
    override fun invoke(item: ChatMessage, quickButton: ChatItemQuickButton) {
        fragment.viewModelLazy.value.run {
            updateLastActiveTime()
            launchWithProgress(action = SendQuickButtonCoroutine(this, quickButton.id, quickButton.caption))
        }
    }
}
