package app.chat5

private suspend fun ChatViewModel.cancelDownload(fileId: String) {
    chatProcessor.sendTextMessage(fileId)
}
