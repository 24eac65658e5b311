/*
 * Each call builds a new UserStatusManager, with dispatchers passed between the session provider
 * and the conversation repository.
 */
package app.di7

import app.download.UserStatusManager

class UserStatusManagerProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return UserStatusManager(
            container.sessionDataProvider,
            container.dispatchersProvider,
            container.conversationRepository
        )
    }
}
