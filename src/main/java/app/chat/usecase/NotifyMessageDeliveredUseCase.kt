package app.chat.usecase

import data.remote.apollo.ConversationRepository
import session.SessionDataProvider

class NotifyMessageDeliveredUseCase(
    private val sessionDataProvider: SessionDataProvider,
    private val conversationRepository: ConversationRepository
) {
    /**
     * Marks the operator's messages up to the timestamp delivered; each call reloads the session.
     */
    suspend fun notifyDelivered(timestamp: Long) {
        val sessionId = sessionDataProvider.loadSession().sessionId
        return conversationRepository.markDelivered(sessionId, timestamp)
    }
}
