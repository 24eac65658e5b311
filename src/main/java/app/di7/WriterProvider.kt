package app.di7

import app.chat.usecase.ConversationDependencies

class WriterProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        val conversationRepository = container.conversationRepository
        val sessionDataProvider = container.sessionDataProvider
        // Locals are read repository-first, but ConversationDependencies takes sessionDataProvider
        // as its first argument.
        return ConversationDependencies(
            sessionDataProvider,
            conversationRepository
        )
    }
}
