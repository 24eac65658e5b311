package app.chat.usecase

import app.chat.dispatchers.DispatchersProvider
import app.chat.model.UseCaseResult
import data.remote.apollo.ConversationRepository
import session.SessionDataProvider

class GetConversationHistoryUseCase(
    private val sessionDataProvider: SessionDataProvider,
    private val conversationRepository: ConversationRepository,
    val dispatchersProvider: DispatchersProvider,
) {
    /** The page of messages before [timestamp], oldest first, with the offset of the next older page. */
    suspend fun loadHistory(timestamp: Long): UseCaseResult {
        val session = sessionDataProvider.loadSession()
        val page = conversationRepository.getMessagesPage(session.sessionId, timestamp, session.userId)
        return page.copy(messages = page.messages.sortedBy { it.timestampMillis })
    }
}
