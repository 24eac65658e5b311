package app.chat.usecase

import data.remote.apollo.ConversationRepository
import session.SessionDataProvider

class ConversationRefresher(
    private val sessionDataProvider: SessionDataProvider,
    private val conversationRepository: ConversationRepository
) {
    /**
     * Each call reloads the session and sends its id with the timestamp.
     */
    suspend fun refreshConversation(timestamp: Long) {
        val sessionId = sessionDataProvider.loadSession().sessionId
        return conversationRepository.markDelivered(sessionId, timestamp)
    }
}
