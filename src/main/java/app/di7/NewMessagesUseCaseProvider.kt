package app.di7

import app.chat.usecase.SubscribeToNewMessagesUseCase

/**
 * Each call returns a fresh SubscribeToNewMessagesUseCase over the container's session and repository.
 */
class NewMessagesUseCaseProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return SubscribeToNewMessagesUseCase(container.sessionDataProvider, container.conversationRepository)
    }
}
