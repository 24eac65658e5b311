package app.chat4

import app.chat.scope.launchAction

suspend fun ChatProcessor.historyLoader() {
    val newMessages = loadHistory(timestamp = System.currentTimeMillis())
    // An empty history emits nothing.
    val isFullList: Boolean = newMessages.isEmpty()
    val referralCode = setReferralActionHelper.referralCode
    setReferralActionHelper.isInitialized = true
    // A stored code replaces any running send job. Without a code, an empty history sends the
    // initial referral.
    if (referralCode != null) {
        setReferralActionHelper.job?.cancel()
        setReferralActionHelper.job = launchAction(setReferralActionHelper.scope) {
            setReferralActionHelper.sendReferralCode(referralCode)
        }
    } else if (isFullList) {
        setReferralActionHelper.sendInitialReferralUseCase()
    }
    if (!isFullList) {
        messagesHolder.emitNewMessages(
            newMessages = newMessages,
            wasResolved = lastSentOffset != null,
        )
    }
}
