/*
 * Each call builds a new SendInitialReferralUseCase from the configuration repository, session
 * provider and conversation repository; AppContainer's setReferralActionHelper builds the same
 * inline.
 */
package app.di7

import app.chat.usecase.SendInitialReferralUseCase

class SendInitialReferralUseCaseProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return SendInitialReferralUseCase(
            container.configurationRepository,
            container.sessionDataProvider,
            container.conversationRepository
        )
    }
}
