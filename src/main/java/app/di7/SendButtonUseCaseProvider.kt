package app.di7

import app.chat.usecase.SendButtonUseCase

/**
 * Returns a new SendButtonUseCase; sessionDataProvider precedes conversationRepository in the
 * arguments.
 */
class SendButtonUseCaseProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return SendButtonUseCase(container.sessionDataProvider, container.conversationRepository)
    }
}
