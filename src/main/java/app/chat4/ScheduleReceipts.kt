package app.chat4

import app.chat.scope.launchAction

/**
 * Returns at once, and the read and delivered reports run later in uploadScope.
 */
fun ChatProcessor.scheduleReceipts(timestamp: Long) {
    uploadScope.launchAction {
        sendReceipts(timestamp = timestamp)
    }
}
