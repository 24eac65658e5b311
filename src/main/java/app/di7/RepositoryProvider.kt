package app.di7

import app.chat.usecase.SubscribeToNewMessagesUseCase

/**
 * Each call returns a fresh SubscribeToNewMessagesUseCase that shares the container's sessionData.
 */
class RepositoryProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return SubscribeToNewMessagesUseCase(container.sessionData)
    }
}
