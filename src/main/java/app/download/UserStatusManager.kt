package app.download

import app.chat.scope.ResettableScope
import app.chat.dispatchers.DispatchersProvider
import data.remote.apollo.ConversationRepository
import session.SessionDataProvider

/**
 * Отправляет обновление статуса пользователя
 */
class UserStatusManager(
    private val sessionDataProvider: SessionDataProvider,
    dispatchersProvider: DispatchersProvider,
    private val conversationRepository: ConversationRepository
) {
    /**
     * The two statuses use separate scopes so that each can be reset without cancelling the other.
     */
    val activeScope = ResettableScope(dispatchersProvider.dispatcher)
    val inactiveScope = ResettableScope(dispatchersProvider.dispatcher)

    /**
     * Отправляет обновление статуса пользователя
     */
    suspend fun setUserStatus(value: Boolean) {
        // Throws when no session can be loaded, and then no status update is sent.
        val conversationId = sessionDataProvider.loadSession().sessionId

        conversationRepository.setUserStatus(
            active = value,
            conversationId = conversationId
        )
    }
}
