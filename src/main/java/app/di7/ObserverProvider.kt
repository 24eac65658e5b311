package app.di7

import app.chat.usecase.SendTextUseCase

class ObserverProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        val conversationRepository = container.conversationRepository
        val sessionDataProvider = container.sessionDataProvider
        // Read order differs from argument order: SendTextUseCase takes
        // sessionDataProvider first.
        return SendTextUseCase(
            sessionDataProvider,
            conversationRepository
        )
    }
}
