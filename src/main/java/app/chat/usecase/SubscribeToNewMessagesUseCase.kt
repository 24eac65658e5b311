/*
 * Loads the session once when invoked, then opens the repository's new-message stream for that
 * session id and user id. The load happens before any collection starts.
 */
package app.chat.usecase

import app.chat.model.Message
import data.remote.apollo.ConversationRepository
import kotlinx.coroutines.flow.Flow
import session.SessionDataProvider

class SubscribeToNewMessagesUseCase(
    private val sessionDataProvider: SessionDataProvider,
    private val conversationRepository: ConversationRepository,
) {
    suspend operator fun invoke(): Flow<Message> {
        val session = sessionDataProvider.loadSession()
        return conversationRepository.subscribeToNewMessages(session.sessionId, session.userId)
    }
}
