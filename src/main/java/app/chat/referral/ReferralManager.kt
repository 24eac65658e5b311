package app.chat.referral

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import app.chat.usecase.SendInitialReferralUseCase
import app.chat.usecase.SendReferralUseCase

/**
 * Holds the pending referral code; reset changes only referralCode, leaving initialized and job as
 * they were.
 */
class ReferralManager(
    val sendInitialReferralUseCase: SendInitialReferralUseCase,
    val sendReferralUseCase: SendReferralUseCase,
    val sdkScope: CoroutineScope,
) : SetReferralActionHelper {
    internal var initialized: Boolean = false
    internal var referralCode: String? = null
    internal var job: Job? = null

    // The flag is accepted but not used; only the stored code is cleared.
    fun reset(cancelCoroutine: Boolean) {
        referralCode = null
    }

    suspend fun sendReferralCode(code: String) = ReferralCodeSender(this, code)()
}

/** What the chat engine knows the referral state by; ReferralManager is the one implementation. */
interface SetReferralActionHelper
