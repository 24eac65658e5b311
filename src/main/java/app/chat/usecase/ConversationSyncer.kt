package app.chat.usecase

import data.remote.apollo.ConversationRepository
import session.SessionDataProvider

class ConversationSyncer(
    private val sessionDataProvider: SessionDataProvider,
    private val conversationRepository: ConversationRepository
) {
    /**
     * Loads the session on every call, so the request uses the current session id.
     */
    suspend fun syncConversation(timestamp: Long) {
        val sessionId = sessionDataProvider.loadSession().sessionId
        return conversationRepository.markRead(sessionId, timestamp)
    }
}
