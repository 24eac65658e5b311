package app.di7

import usecase.ConversationItemValidator

class ValidatorProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        val conversationRepository = container.conversationRepository
        val sessionDataProvider = container.sessionDataProvider
        // sessionDataProvider is passed first, even though conversationRepository is read first
        // above.
        return ConversationItemValidator(
            sessionDataProvider,
            conversationRepository
        )
    }
}
