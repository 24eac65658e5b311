package app.chat5

import app.ui3.launchWithProgress

internal class MessageInputHandler(private val fragment: ChatFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        fragment.viewModelLazy.value.run {
            updateLastActiveTime()
            // The interaction is recorded before sendText is launched with the raw text.
            launchWithProgress { sendText(message) }
        }
    }
}
