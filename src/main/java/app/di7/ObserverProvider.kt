package app.di7

import app.chat.usecase.SessionConversationUpdater

class ObserverProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        val conversationRepository = container.conversationRepository
        val sessionDataProvider = container.sessionDataProvider
        // Read order differs from argument order: SessionConversationUpdater takes
        // sessionDataProvider first.
        return SessionConversationUpdater(
            sessionDataProvider,
            conversationRepository
        )
    }
}
