package app.di7

import usecase.ConversationRepositoryHolder

/**
 * Builds a ConversationRepositoryHolder from internetChecker, not from a conversation repository.
 */
class LoggerProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return ConversationRepositoryHolder(container.internetChecker)
    }
}
