/*
 * Handles one (previous, current) connection pair: a drop posts an error and flags the chat as
 * disconnected, and a later reconnect posts restoration and relaunches the restore.
 */
package app.chat4

import app.chat.model.GlobalNotification
import app.chat.scope.launchAction
import kotlin.jvm.internal.Ref.BooleanRef

suspend fun ChatProcessor.connectionStateHandler(wasDisconnected: BooleanRef, statusChange: Pair<Boolean, Boolean>) {
    val (wasConnected, isConnected) = statusChange
    if (wasConnected && !isConnected) {
        globalNotificationNotifier.notify(GlobalNotification.CHAT_CONNECTION_ERROR)
        wasDisconnected.element = true
        internetConnected.value = false
    } else if (isConnected && wasDisconnected.element) {
        globalNotificationNotifier.notify(GlobalNotification.CHAT_CONNECTION_RESTORED)
        // Cancels any earlier restore so that each reconnection replaces it.
        restoreJob?.cancel()
        restoreJob = uploadScope.launchAction {
            restoreConnection()
        }
    }
}
