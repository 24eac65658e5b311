/*
 * Turns a tap on an image into a Gallery event carrying its URL, after updating the last active
 * time.
 */
package app.chat5

import chat.message.ChatMessage

internal class OnImageClickAction(private val fragment: ChatFragment) : (ChatMessage, String) -> Unit {
    override fun invoke(message: ChatMessage, url: String) {
        val vm = fragment.viewModelLazy.value
        vm.updateLastActiveTime()
        vm.events.trySend(Gallery(url))
    }
}
