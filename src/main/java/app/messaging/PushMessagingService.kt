/*
 * Firebase messaging service that passes each incoming push and each new token to the handlers in
 * the NotificationHandlerRegistry that Koin injects.
 */
package app.messaging

import app.notifications.NotificationHandlerRegistry
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Receives each push message and new token and hands them to every registered MessagingCallbacks. */
class PushMessagingService : FirebaseMessagingService(), KoinComponent {
    private val registry: NotificationHandlerRegistry by inject()

    override fun onMessageReceived(message: RemoteMessage) {
        val data: Map<String, Any> = message.data
        // distinct() calls a handler filed more than once only once. Title and body are null when
        // the push has no notification part.
        registry.allHandlers.distinct().forEach {
            it.onMessageReceived(message.notification?.title, message.notification?.body, data)
        }
    }

    override fun onNewToken(token: String) {
        registry.allHandlers.distinct().forEach { it.onNewToken(token) }
    }
}
