package app.chat4

suspend fun ChatProcessor.notifyRead(timestamp: Long) {
    // Runs alongside notifyDelivered with the same timestamp.
    notifyMessageReadUseCase.notifyRead(timestamp)
}
