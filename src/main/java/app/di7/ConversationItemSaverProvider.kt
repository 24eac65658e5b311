package app.di7

import app.chat.usecase.ConversationItemSaver

/**
 * ConversationItemSaver takes sessionDataProvider, then conversationRepository, in that order.
 */
class ConversationItemSaverProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return ConversationItemSaver(
            container.sessionDataProvider,
            container.conversationRepository
        )
    }
}
