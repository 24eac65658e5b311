/*
 * Sends the current draft text to the repository under the session id, loading the session anew on
 * each call.
 */
package app.chat.usecase

import data.remote.apollo.ConversationRepository
import session.SessionDataProvider

/** Shows the operator what the customer is typing. */
class UpdateMessagePreviewUseCase(
    private val sessionDataProvider: SessionDataProvider,
    private val conversationRepository: ConversationRepository,
) {
    suspend operator fun invoke(text: String) {
        conversationRepository.updateMessagePreview(sessionDataProvider.loadSession().sessionId, text)
    }
}
