/*
 * Sends one referral code through the manager's use case, then clears the stored code, after
 * failures too unless cancelled.
 */
package app.chat.referral

import kotlinx.coroutines.CancellationException

class ReferralCodeSender(private val referral: ReferralManager, private val code: String) {
    suspend operator fun invoke() {
        try {
            referral.sendReferralUseCase.sendReferral(code)
            referral.reset(false)
        } catch (e: Throwable) {
            if (e !is CancellationException) referral.reset(false)
        }
    }
}
