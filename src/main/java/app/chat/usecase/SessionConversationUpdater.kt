package app.chat.usecase

import data.remote.apollo.ConversationRepository
import session.SessionDataProvider

class SessionConversationUpdater(
    private val sessionDataProvider: SessionDataProvider,
    private val conversationRepository: ConversationRepository
) {
    /**
     * Session id and user id for the update come from the same session load.
     */
    suspend fun updateSessionConversation(text: String) = run {
        val session = sessionDataProvider.loadSession()
        conversationRepository.sendText(session.sessionId, text, session.userId)
    }
}
