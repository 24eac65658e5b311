package app.di7

import app.chat.usecase.SendReferralUseCase

/**
 * Returns a new SendReferralUseCase; sessionDataProvider comes before conversationRepository.
 */
class SendReferralUseCaseProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return SendReferralUseCase(
            container.sessionDataProvider,
            container.conversationRepository
        )
    }
}
