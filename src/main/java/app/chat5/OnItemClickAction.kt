/*
 * Turns a click on a chat message into a ToggleDetailsCoroutine for that message, run through the
 * view model's launchWithProgress.
 */
package app.chat5

import chat.message.ChatMessage
import app.ui3.launchWithProgress

internal class OnItemClickAction(private val fragment: ChatFragment) : (ChatMessage) -> Unit {
    override fun invoke(item: ChatMessage) {
        val vm = fragment.viewModelLazy.value
        // Opening the clicked message runs inside launchWithProgress.
        vm.launchWithProgress(action = ToggleDetailsCoroutine(vm, item))
    }
}
