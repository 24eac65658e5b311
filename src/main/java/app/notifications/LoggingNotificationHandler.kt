package app.notifications

import app.messaging.MessageViewType
import app.messaging.MessagingCallbacks
import co.touchlab.kermit.Logger

/**
 * Subscribes to every MessageViewType, so the registry files it under each one. It only logs and
 * stores nothing.
 */
object LoggingNotificationHandler : MessagingCallbacks {
    override val topics: List<MessageViewType>
        get() = MessageViewType.entries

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
