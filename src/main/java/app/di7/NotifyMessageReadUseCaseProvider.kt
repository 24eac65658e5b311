package app.di7

import app.chat.usecase.NotifyMessageReadUseCase

/**
 * Returns a new NotifyMessageReadUseCase from sessionDataProvider and conversationRepository, in that
 * order.
 */
class NotifyMessageReadUseCaseProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return NotifyMessageReadUseCase(container.sessionDataProvider, container.conversationRepository)
    }
}
