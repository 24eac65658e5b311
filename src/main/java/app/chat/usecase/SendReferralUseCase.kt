package app.chat.usecase

import data.remote.apollo.ConversationRepository
import session.SessionDataProvider

class SendReferralUseCase(
    private val sessionDataProvider: SessionDataProvider,
    private val conversationRepository: ConversationRepository
) {
    /**
     * Sends the referral with the given id under the current session.
     */
    suspend fun sendReferral(referralId: String) {
        val sessionId = sessionDataProvider.loadSession().sessionId
        return conversationRepository.sendReferral(sessionId, referralId)
    }
}
