package app.chat4

suspend fun ChatProcessor.delayedStreamWaiter(timestamp: Long) {
    // Runs alongside delayedChannelWaiter with the same timestamp.
    conversationSyncer.sync(timestamp)
}
