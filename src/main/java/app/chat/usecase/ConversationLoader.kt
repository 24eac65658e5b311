package app.chat.usecase

import data.remote.apollo.ConversationRepository
import session.SessionDataProvider

class ConversationLoader(
    private val sessionDataProvider: SessionDataProvider,
    private val conversationRepository: ConversationRepository
) {
    /**
     * Session id and user id for the button reply come from one session load.
     */
    suspend fun loadConversation(buttonId: String) = run {
        val session = sessionDataProvider.loadSession()
        conversationRepository.sendButtonReply(session.sessionId, buttonId, session.userId)
    }
}
