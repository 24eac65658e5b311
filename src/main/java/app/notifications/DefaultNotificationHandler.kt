package app.notifications

import E8.NotificationCleaner
import N6.DeepLinkProcessor
import T5.DeepLinkKey
import app.datetime.now
import app.messaging.MessageViewType
import app.messaging.MessagingCallbacks
import app.model.Notification
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import m4.Logger2

class DefaultNotificationHandler(
    private val addNotificationUseCase: NotificationCleaner,
    private val deepLinkProcessor: DeepLinkProcessor,
) : MessagingCallbacks {
    /**
     * This class never cancels the scope. Launched jobs run on the main dispatcher.
     */
    private val scope = MainScope()

    override val topics: List<MessageViewType>
        get() = listOf(MessageViewType.DEFAULT)

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    override fun onMessageReceived(
        title: String?,
        body: String?,
        data: Map<String, Any>,
    ) {
        scope.launch {
            val notification: Notification =
                Notification(
                    title = title ?: data["title"]?.toString() ?: "Untitled",
                    message = body ?: data["body"]?.toString() ?: "No message provided",
                    timestamp = now(),
                    data = data,
                )
            // The log line below runs only if this call returns without throwing.
            addNotificationUseCase.clearNotifications(notification)
            Logger2.i("[DefaultNotificationHandler]") { "New message stored" }
        }
    }

    override fun onDataReceived(data: Map<String, Any>) {
        Logger2.i("[DefaultNotificationHandler]") { "Notification clicked" }
        // Deep links are followed only when both the message id and the deep-link key are present.
        // The value is passed on as its string form.
        if (data["google.message_id"] != null && data[DeepLinkKey.asStringId()] != null) {
            Logger2.d("[DefaultNotificationHandler]") { "Backgrounded app notification received" }
            deepLinkProcessor.processDeepLink(data[DeepLinkKey.asStringId()].toString())
        }
    }
}
