/*
 * Posts the global chat-history download error through the shared notifier.
 */
package app.chat4

import app.chat.model.GlobalNotification

fun ChatProcessor.historyDownloadErrorNotifier() {
    globalNotificationNotifier.notify(GlobalNotification.CHAT_HISTORY_DOWNLOAD_ERROR)
}
