package app.di7

import app.chat.referral.SetReferralActionHelper

class ModelProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        // Wraps setReferralActionUseCase in a new SetReferralActionHelper on each call.
        return SetReferralActionHelper(container.setReferralActionUseCase)
    }
}
