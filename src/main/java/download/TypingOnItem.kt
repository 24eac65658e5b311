package download

import app.download.SessionManager

/**
 * The collector of the 5 s ticks for the chat [chatId] while the screen shows. Nothing in the app
 * sets SessionManager.currentChatId, so it is never started; it has no work of its own.
 */
class TypingOnItem(private val sessionManager: SessionManager, private val chatId: String) : suspend (Any?) -> Unit {
    override suspend fun invoke(tick: Any?) = Unit
}
