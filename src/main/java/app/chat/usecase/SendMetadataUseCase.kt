/*
 * Sends a ConversationItem as metadata under the current session.
 */
package app.chat.usecase

import app.chat.model.ConversationItem
import data.remote.apollo.ConversationRepository
import session.SessionDataProvider

class SendMetadataUseCase(
    private val sessionDataProvider: SessionDataProvider,
    private val conversationRepository: ConversationRepository
) {
    suspend fun sendMetadata(item: ConversationItem) {
        // The session is loaded on every call, and only its id is passed to the repository.
        val sessionId = sessionDataProvider.loadSession().sessionId
        return conversationRepository.sendMetadata(sessionId, item)
    }
}
