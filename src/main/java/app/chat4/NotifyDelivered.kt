package app.chat4

suspend fun ChatProcessor.notifyDelivered(timestamp: Long) {
    // Runs alongside notifyRead with the same timestamp.
    notifyMessageDeliveredUseCase.notifyDelivered(timestamp)
}
