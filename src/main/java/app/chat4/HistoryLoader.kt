/*
 * Loads the history up to now, sends a stored referral code in the background, or sends the
 * initial referral if the history is empty, then publishes any loaded messages.
 */
package app.chat4

import app.chat.scope.launchAction

suspend fun ChatProcessor.historyLoader() {
    val newMessages = loadHistoryFrom(System.currentTimeMillis())
    val isEmptyHistory: Boolean = newMessages.isEmpty()
    val referralCode = referralManager.referralCode
    referralManager.initialized = true
    if (referralCode != null) {
        referralManager.job?.cancel()
        referralManager.job = referralManager.sdkScope.launchAction {
            referralManager.sendReferralCode(referralCode)
        }
    } else if (isEmptyHistory) {
        referralManager.sendInitialReferralUseCase.sendInitialReferral()
    }
    // An empty history emits nothing, and hasMore is true only while lastSentOffset is set.
    if (!isEmptyHistory) {
        messagesHolder.emitNewMessages(
            hasMore = lastSentOffset != null,
            newMessages = newMessages,
        )
    }
}
