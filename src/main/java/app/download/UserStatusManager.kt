package app.download

import app.chat.error.MissingDataException
import app.chat.model.SessionDataProvider
import app.chat.scope.ResettableScope
import app.di7.DispatchersProvider
import data.remote.apollo.ConversationRepository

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
        // Throws MissingDataException when the session has no conversation id, and then no status
        // update is sent.
        val conversationId = sessionDataProvider.provideSession().conversationId ?: throw MissingDataException()

        conversationRepository.setUserStatus(
            active = value,
            conversationId = conversationId
        )
    }
}
