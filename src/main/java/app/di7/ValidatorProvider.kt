package app.di7

import app.chat.usecase.NotifyMessageDeliveredUseCase

class ValidatorProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        val conversationRepository = container.conversationRepository
        val sessionDataProvider = container.sessionDataProvider
        // sessionDataProvider is passed first, even though conversationRepository is read first
        // above.
        return NotifyMessageDeliveredUseCase(
            sessionDataProvider,
            conversationRepository
        )
    }
}
