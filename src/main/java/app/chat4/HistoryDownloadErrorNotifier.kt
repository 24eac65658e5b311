package app.chat4

import app.chat.model.ColorType

fun ChatProcessor.historyDownloadErrorNotifier() {
    // Used as the failure callback when history loading fails.
    globalNotificationNotifier.showNotification(ColorType.CHAT_HISTORY_DOWNLOAD_ERROR)
}
