/*
 * Checks that a push message and a token both reach the registered handlers through
 * PushMessagingService. The Koin graph holds only a NotificationHandlerRegistry with a recording
 * handler and LoggingNotificationHandler. The recorder's log must list the message before the
 * token, each once. FirebasePushNotifier must return the same token that PushStandIn.start
 * returned.
 */
package app.notifications

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.messaging.PushTopic
import app.messaging.MessagingCallbacks
import app.messaging.PushMessagingService
import app.push.FirebasePushNotifier
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.push.PushStandIn

/** A push reaches the registered callbacks through the messaging service, as Google Play services delivers it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushDeliveryTest {
    private val received = mutableListOf<String>()
    private val recorder = object : MessagingCallbacks {
        override val topics = listOf(PushTopic.DEFAULT)
        override fun onNewToken(token: String) { received += "token $token" }
        // The recorder logs the title taken from the data map, not from the title parameter.
        override fun onMessageReceived(title: String?, body: String?, data: Map<String, Any>) { received += "message ${data["title"]}" }
    }

    /**
     * Stopping Koin lets the next test call startKoin again.
     */
    @After fun tearDown() { stopKoin() }

    @Test
    fun messagesAndTokensReachEachHandlerOnce() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        startKoin { modules(module { single { NotificationHandlerRegistry(listOf(recorder, LoggingNotificationHandler)) } }) }
        val token = PushStandIn.start(context)
        val service = Robolectric.buildService(PushMessagingService::class.java).create().get()

        PushStandIn.deliver(service, mapOf("title" to "Payment due"))
        PushStandIn.newToken(service)

        // Each entry appears once, so the recorder was called once for each event.
        assertEquals(listOf("message Payment due", "token $token"), received)
        // The token returned by fetchToken must be the one that PushStandIn.start handed out.
        assertEquals(token, runBlocking { FirebasePushNotifier().fetchToken() })
    }
}
