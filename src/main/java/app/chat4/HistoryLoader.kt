package app.chat4

import app.chat.scope.launchAction

suspend fun ChatProcessor.historyLoader() {
    val newMessages = loadHistoryFrom(System.currentTimeMillis())
    // An empty history emits nothing.
    val isEmptyHistory: Boolean = newMessages.isEmpty()
    val referralCode = setReferralActionHelper.referralCode
    setReferralActionHelper.initialized = true
    // A stored code replaces any running send job. Without a code, an empty history sends the
    // initial referral.
    if (referralCode != null) {
        setReferralActionHelper.job?.cancel()
        setReferralActionHelper.job = setReferralActionHelper.sdkScope.launchAction {
            setReferralActionHelper.sendReferralCode(referralCode)
        }
    } else if (isEmptyHistory) {
        setReferralActionHelper.sendInitialReferralUseCase.sendInitialReferral()
    }
    if (!isEmptyHistory) {
        messagesHolder.emitNewMessages(
            hasMore = lastSentOffset != null,
            newMessages = newMessages,
        )
    }
}
