/*
 * Each call builds a new GetConversationHistoryUseCase from the shared session provider,
 * conversation repository and dispatchers.
 */
package app.di7

import app.chat.usecase.GetConversationHistoryUseCase

class ConversationHistoryUseCaseProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return GetConversationHistoryUseCase(container.sessionDataProvider, container.conversationRepository, container.dispatchersProvider)
    }
}
