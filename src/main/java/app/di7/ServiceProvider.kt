package app.di7

import app.chat.usecase.GetConversationHistoryUseCase

class ServiceProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        val sessionDataProvider = container.sessionDataProvider
        val conversationRepository = container.conversationRepository
        val dispatchersProvider = container.dispatchersProvider
        // Passed in GetConversationHistoryUseCase's parameter order, with dispatchersProvider last.
        return GetConversationHistoryUseCase(sessionDataProvider, conversationRepository, dispatchersProvider)
    }
}
