/*
 * Sends a button reply for the given button id under the current session.
 */
package app.chat.usecase

import data.remote.apollo.ConversationRepository
import session.SessionDataProvider

class SendButtonUseCase(
    private val sessionDataProvider: SessionDataProvider,
    private val conversationRepository: ConversationRepository
) {
    suspend fun sendButton(buttonId: String) = run {
        val session = sessionDataProvider.loadSession()
        // The session id and user id both come from the single session load above.
        conversationRepository.sendButtonReply(session.sessionId, buttonId, session.userId)
    }
}
