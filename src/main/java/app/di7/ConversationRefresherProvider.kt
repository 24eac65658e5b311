package app.di7

import app.chat.usecase.ConversationRefresher

class ConversationRefresherProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return ConversationRefresher(
            container.sessionDataProvider,
            container.conversationRepository
        )
    }
}
