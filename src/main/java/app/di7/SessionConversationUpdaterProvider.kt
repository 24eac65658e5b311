package app.di7

import app.chat.usecase.SessionConversationUpdater

class SessionConversationUpdaterProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return SessionConversationUpdater(
            container.sessionDataProvider,
            container.conversationRepository
        )
    }
}
