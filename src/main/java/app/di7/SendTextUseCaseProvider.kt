/*
 * Each call builds a new SendTextUseCase; chatProcessor calls it whenever it builds a processor.
 */
package app.di7

import app.chat.usecase.SendTextUseCase

class SendTextUseCaseProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return SendTextUseCase(
            container.sessionDataProvider,
            container.conversationRepository
        )
    }
}
