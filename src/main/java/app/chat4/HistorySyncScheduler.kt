package app.chat4

import app.chat.scope.launchAction

/**
 * Returns at once, and the sync runs later in uploadScope.
 */
fun ChatProcessor.historySyncScheduler(timestamp: Long) {
    uploadScope.launchAction {
        historySyncRunner(timestamp = timestamp)
    }
}
