package app.chat4

suspend fun ChatProcessor.delayedStreamWaiter(timestamp: Long) {
    // Runs alongside delayedChannelWaiter with the same timestamp.
    notifyMessageReadUseCase.syncConversation(timestamp)
}
