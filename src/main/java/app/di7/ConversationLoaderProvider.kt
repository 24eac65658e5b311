package app.di7

import app.chat.usecase.ConversationLoader

/**
 * Returns a new ConversationLoader; sessionDataProvider precedes conversationRepository in the
 * arguments.
 */
class ConversationLoaderProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return ConversationLoader(container.sessionDataProvider, container.conversationRepository)
    }
}
