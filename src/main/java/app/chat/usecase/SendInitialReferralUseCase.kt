package app.chat.usecase

import data.remote.apollo.ConfigurationRepository
import data.remote.apollo.ConversationRepository
import app.chat.error.MissingDataException
import session.SessionDataProvider

class SendInitialReferralUseCase(
    private val configurationRepository: ConfigurationRepository,
    private val sessionDataProvider: SessionDataProvider,
    private val conversationRepository: ConversationRepository
) {
    suspend fun sendInitialReferral() {
        val config = configurationRepository.getConfiguration()
        // A missing configuration fails the send instead of being skipped silently.
        if (config == null) throw MissingDataException()
        // When startOnOpen is false, no session is loaded and no referral is sent.
        if (!config.startOnOpen) return
        val session = sessionDataProvider.loadSession()
        conversationRepository.sendReferral(session.sessionId, config.conversationInitReferral)
    }
}
