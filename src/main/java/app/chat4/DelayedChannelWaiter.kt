package app.chat4

suspend fun ChatProcessor.delayedChannelWaiter(timestamp: Long) {
    // Runs alongside delayedStreamWaiter with the same timestamp.
    notifyMessageDeliveredUseCase.refreshConversation(timestamp)
}
