package app.chat.usecase

import data.remote.apollo.ConversationRepository
import session.SessionDataProvider

class ConversationByIdLoader(
    private val sessionDataProvider: SessionDataProvider,
    private val conversationRepository: ConversationRepository
) {
    /**
     * Sends a conversation status update for the given id under the current session.
     */
    suspend fun loadConversationById(conversationId: String) {
        val sessionId = sessionDataProvider.loadSession().sessionId
        return conversationRepository.sendReferral(sessionId, conversationId)
    }
}
