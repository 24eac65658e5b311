/*
 * Each call builds a new NotifyMessageDeliveredUseCase from the shared session provider and
 * conversation repository, session first.
 */
package app.di7

import app.chat.usecase.NotifyMessageDeliveredUseCase

class NotifyMessageDeliveredUseCaseProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return NotifyMessageDeliveredUseCase(
            container.sessionDataProvider,
            container.conversationRepository
        )
    }
}
