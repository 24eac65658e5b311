package app.chat.usecase

import data.remote.apollo.ConversationRepository
import session.SessionDataProvider

class SendTextUseCase(
    private val sessionDataProvider: SessionDataProvider,
    private val conversationRepository: ConversationRepository
) {
    /**
     * Session id and user id for the send come from the same session load.
     */
    suspend fun sendText(text: String) = run {
        val session = sessionDataProvider.loadSession()
        conversationRepository.sendText(session.sessionId, text, session.userId)
    }
}
