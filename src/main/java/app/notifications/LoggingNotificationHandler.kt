package app.notifications

import app.messaging.PushTopic
import app.messaging.MessagingCallbacks
import co.touchlab.kermit.Logger

/**
 * Subscribes to every PushTopic, so the registry files it under each one. It only logs and
 * stores nothing.
 */
object LoggingNotificationHandler : MessagingCallbacks {
    override val topics: List<PushTopic>
        get() = PushTopic.entries

    override fun onMessageReceived(
        title: String?,
        body: String?,
        data: Map<String, Any>,
    ) {
        Logger.d("[NotificationHandler]") {
            "Handle notification with payload, title: $title, body: $body, data: $data"
        }
    }

    /**
     * The full token goes into the debug log.
     */
    override fun onNewToken(token: String) {
        Logger.d("[NotificationHandler]") {
            "New token: $token"
        }
    }

    override fun onDataReceived(data: Map<String, Any>) {
        Logger.d("[NotificationHandler]") {
            "Handle notification click: $data"
        }
    }
}
