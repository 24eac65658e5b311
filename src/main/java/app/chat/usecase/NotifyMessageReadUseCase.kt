package app.chat.usecase

import data.remote.apollo.ConversationRepository
import session.SessionDataProvider

class NotifyMessageReadUseCase(
    private val sessionDataProvider: SessionDataProvider,
    private val conversationRepository: ConversationRepository
) {
    /**
     * Marks the operator's messages up to the timestamp read; the session is loaded on every call,
     * so the request uses the current session id.
     */
    suspend fun notifyRead(timestamp: Long) {
        val sessionId = sessionDataProvider.loadSession().sessionId
        return conversationRepository.markRead(sessionId, timestamp)
    }
}
