/*
 * Handles push messages on the DEFAULT topic. Each received message becomes a Notification model
 * with fallback text. A coroutine on the main scope shows it as a system notification and then
 * stores it through the use case. Clicks arrive as data maps, and those carrying a message id and
 * a deep link are passed to the router.
 */
package app.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.datetime.now
import app.messaging.PushTopic
import app.messaging.MessagingCallbacks
import app.model.Notification
import app.notification.AddNotificationUseCase
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import routing.DeepLinkRouter
import co.touchlab.kermit.Logger

class DefaultNotificationHandler(
    private val addNotificationUseCase: AddNotificationUseCase,
    private val deepLinkProcessor: DeepLinkRouter,
    private val context: Context,
) : MessagingCallbacks {
    /**
     * This scope is never cancelled in this class, so launched jobs live as long as the handler.
     */
    private val scope = MainScope()

    override val topics: List<PushTopic>
        get() = listOf(PushTopic.DEFAULT)

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    override fun onMessageReceived(
        title: String?,
        body: String?,
        data: Map<String, Any>,
    ) {
        scope.launch {
            // The title comes from the title argument, then from the data entry "title" converted
            // with toString, then "Untitled". For example, a null title with data {"title": 5}
            // yields "5". The message follows the same pattern.
            val notification: Notification =
                Notification(
                    title = title ?: data["title"]?.toString() ?: "Untitled",
                    message = body ?: data["body"]?.toString() ?: "No message provided",
                    createdAt = now(),
                    payload = data,
                )
            // Posting comes before storing, so if post throws, the message is not stored.
            post(notification)
            addNotificationUseCase.addNotification(notification)
            Logger.i("[DefaultNotificationHandler]") { "New message stored" }
        }
    }

    override fun onDataReceived(data: Map<String, Any>) {
        Logger.i("[DefaultNotificationHandler]") { "Notification clicked" }
        // Both keys must be present. A click without the FCM message id or the deep link entry is
        // only logged.
        if (data["google.message_id"] != null && data[DeepLinkKey.asStringId()] != null) {
            Logger.d("[DefaultNotificationHandler]") { "Backgrounded app notification received" }
            deepLinkProcessor.handleUrl(data[DeepLinkKey.asStringId()].toString())
        }
    }

    /** Posts the stored message as a system notification; a tap opens its deep link, else the app. */
    private fun post(notification: Notification) {
        val manager = NotificationManagerCompat.from(context)
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL, NotificationManagerCompat.IMPORTANCE_DEFAULT).setName("Notifications").build(),
        )
        // A payload deep link makes the tap open that URI.
        val link = notification.payload?.get(DeepLinkKey.asStringId())?.toString()
        // setPackage keeps the view intent inside this app. With no link and no launch intent,
        // nothing is posted.
        val intent = if (link != null) Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(context.packageName)
            else context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        // Request code 0 makes taps with equal intents (same action, data and package) share one
        // PendingIntent.
        val tap = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val system = NotificationCompat.Builder(context, CHANNEL).setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(notification.title).setContentText(notification.message)
            .setContentIntent(tap).setAutoCancel(true).build()
        // The id is the notification's hashCode, so a later one with an equal hash replaces the
        // earlier one. When notifications are disabled, nothing is shown, but the message is still
        // stored afterwards.
        if (manager.areNotificationsEnabled()) manager.notify(notification.hashCode(), system)
    }

    private companion object {
        const val CHANNEL = "default"
    }
}
