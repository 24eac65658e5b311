package app.di7

import app.download.UserStatusManager

class HandlerProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        val dispatchersProvider = container.dispatchersProvider
        val conversationRepository = container.conversationRepository
        val sessionDataProvider = container.sessionDataProvider
        // Locals are read dispatchers-first, but UserStatusManager takes sessionDataProvider,
        // dispatchersProvider, then conversationRepository.
        return UserStatusManager(
            sessionDataProvider,
            dispatchersProvider,
            conversationRepository
        )
    }
}
