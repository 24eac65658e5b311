package app.chat5

import app.chat.coroutines.launchInScope

class MessageInputHandler(private val fragment: ChatFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        fragment.viewModelLazy.value.run {
            onUserInteraction()
            // The interaction is recorded before SendTextCoroutine is launched with the raw text.
            launchInScope(block = SendTextCoroutine(this, message))
        }
    }
}
