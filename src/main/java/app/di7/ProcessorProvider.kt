package app.di7

import app.chat.usecase.ConversationItemSaver

/**
 * ConversationItemSaver takes conversationRepository, sessionDataProvider, then fileHelper, in
 * that order.
 */
class ProcessorProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return ConversationItemSaver(
            container.conversationRepository,
            container.sessionDataProvider,
            container.fileHelper
        )
    }
}
