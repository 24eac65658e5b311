package app.di7

import app.chat.referral.ReferralManager
import app.chat.usecase.SendInitialReferralUseCase
import app.chat.usecase.SendReferralUseCase

class ReferralManagerProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        // Wraps the referral use cases in a new ReferralManager (the SetReferralActionHelper) on each call.
        return ReferralManager(
            SendInitialReferralUseCaseProvider(container)() as SendInitialReferralUseCase,
            SendReferralUseCaseProvider(container)() as SendReferralUseCase,
            container.lazyScope.value
        )
    }
}
