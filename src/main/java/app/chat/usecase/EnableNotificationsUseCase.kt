/*
 * Sends the push token to the conversation repository under the current session id. A failing
 * session load or request propagates to the caller.
 */
package app.chat.usecase

import data.remote.apollo.ConversationRepository
import javax.inject.Inject
import session.SessionDataProvider

/**
 * Registers the device's push token for the session's conversation.
 */
class EnableNotificationsUseCase @Inject constructor(
    private val sessionDataProvider: SessionDataProvider,
    private val conversationRepository: ConversationRepository
) {
    suspend fun execute(fcmToken: String) {
        conversationRepository.setFcmToken(sessionDataProvider.loadSession().sessionId, fcmToken)
    }
}
