package app.di7

import app.chat.usecase.ConversationByIdLoader

/**
 * Returns a new ConversationByIdLoader; sessionDataProvider comes before conversationRepository.
 */
class ConversationByIdLoaderProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return ConversationByIdLoader(
            container.sessionDataProvider,
            container.conversationRepository
        )
    }
}
