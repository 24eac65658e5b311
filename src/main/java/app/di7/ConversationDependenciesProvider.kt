/*
 * Builds a new ConversationDependencies on each call, from the container's shared session provider
 * and conversation repository, session first.
 */
package app.di7

import app.chat.usecase.ConversationDependencies

class ConversationDependenciesProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return ConversationDependencies(
            container.sessionDataProvider,
            container.conversationRepository
        )
    }
}
