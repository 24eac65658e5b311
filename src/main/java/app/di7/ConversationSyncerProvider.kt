package app.di7

import app.chat.usecase.ConversationSyncer

/**
 * Returns a new ConversationSyncer from sessionDataProvider and conversationRepository, in that
 * order.
 */
class ConversationSyncerProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return ConversationSyncer(container.sessionDataProvider, container.conversationRepository)
    }
}
