/*
 * Broadcasts chat-wide notices to current collectors without suspending the caller.
 */
package app.chat.notifier

import app.chat.model.GlobalNotification
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Chat-wide notices for the notification bar. */
class GlobalNotificationNotifier {
    val mutableNotifications = MutableSharedFlow<GlobalNotification>(extraBufferCapacity = 8)
    val notifications: SharedFlow<GlobalNotification> = mutableNotifications

    fun notify(globalNotification: GlobalNotification) {
        // With no collector the notice is lost. With the 8-slot buffer full, tryEmit returns false
        // and drops it.
        mutableNotifications.tryEmit(globalNotification)
    }
}
