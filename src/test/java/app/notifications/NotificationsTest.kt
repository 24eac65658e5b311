/*
 * Tests notifications end to end against a database and Koin graph built fresh for each test. The
 * first test sends a push as the system delivers it. It checks that the notification is stored and
 * posted with its deep link, that opening it from the list marks it read, and when
 * DefaultNotificationHandler follows a deep link. The second test saves three notifications
 * directly and checks the badge count, mark-all, single delete and delete-all. await() idles the
 * main looper and polls a suspend read until a condition holds, because the view models and
 * repository update asynchronously.
 */
package app.notifications

import android.app.Application
import android.app.NotificationManager
import android.net.Uri
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.viewModelScope
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.test.core.app.ApplicationProvider
import app.data.NotificationRepository
import app.datetime.now
import app.messaging.PushTopic
import app.messaging.MessagingCallbacks
import app.messaging.PushMessagingService
import app.model.Notification
import app.notification2.NavigationAction
import app.notification2.NotificationsEvent
import app.notification2.NotificationFlowViewModel
import app.notification2.NotificationViewModel
import group.sunfinance.app.db.AppDatabase
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import persistence.DatabaseBuilderFactory
import routing.DeepLinkRouter
import app.link.DeepLink
import kotlinx.coroutines.flow.MutableStateFlow
import stub.push.PushStandIn
import ui.notification.NotificationIconWithBadge

/** Push to list to detail: a push as the system delivers it is stored and posted, listed, opened, marked and deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationsTest {
    @get:Rule val compose = createComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val links = mutableListOf<String>()
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        db = DatabaseBuilderFactory(context).builder().setDriver(AndroidSQLiteDriver()).build()
        startKoin {
            androidContext(context)
            modules(notificationsModule, module {
                single { db }
                single<DeepLinkRouter> {
                    object : DeepLinkRouter {
                        override val state = MutableStateFlow<DeepLink?>(null)
                        override fun handleUrl(url: String) { links += url }
                        override fun consumePendingLink(): DeepLink? = null
                    }
                }
                single<MessagingCallbacks>(named("clientHandler")) { object : MessagingCallbacks { override val topics = listOf(PushTopic.DEFAULT) } }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        // The database stays open: the view models' flows outlive the test and would query a closed pool.
    }

    /**
     * Makes up to 200 tries, each idling the main looper, reading inside runBlocking and sleeping
     * 20 ms. It returns the first value that meets the condition, or throws AssertionError after
     * about 4 s of sleeps.
     */
    private fun <T> await(read: suspend () -> T, until: (T) -> Boolean): T {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            val value = runBlocking { read() }
            if (until(value)) return value
            Thread.sleep(20)
        }
        throw AssertionError("condition not met")
    }

    /**
     * Resolved from the global Koin context on each access, so it always refers to the current
     * test's graph.
     */
    private val repository get() = get<NotificationRepository>(NotificationRepository::class.java)

    @Test
    fun pushIsStoredPostedListedUnreadAndOpeningMarksItRead() {
        PushStandIn.start(context)
        // Building the service through Robolectric and calling create() runs its onCreate before
        // it receives the push.
        val service = Robolectric.buildService(PushMessagingService::class.java).create().get()
        val link = "https://localhost/notifications"
        PushStandIn.deliver(service, mapOf("title" to "Payment due", "body" to "Pay 100 today", "deepLink" to link))

        // single() also asserts that the push was stored exactly once.
        val stored = await({ repository.loadAll() }) { it.isNotEmpty() }.single()
        assertEquals(listOf("Payment due", "Pay 100 today", link), listOf(stored.title, stored.message, stored.payload?.get("deepLink")))
        // single() asserts that exactly one system notification was posted.
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Payment due", shadowOf(posted).contentTitle)
        // The posted notification's content intent carries the deep link as its data URI.
        assertEquals(Uri.parse(link), shadowOf(posted.contentIntent).savedIntent.data)

        val list = get<NotificationViewModel>(NotificationViewModel::class.java)
        list.onTriggerEvent(NotificationsEvent.GetNotifications)
        // The newly listed notification starts unread.
        assertEquals(listOf(false), await({ list.state.value.notifications }) { it.isNotEmpty() }.map { it.read })

        var navigation: NavigationAction? = null
        // Collecting in the view model's own scope records the navigation action that the click
        // emits.
        list.viewModelScope.launch { list.navigation.collect { navigation = it } }
        list.onTriggerEvent(NotificationsEvent.OnNotificationClick(stored.id))
        await({ navigation }) { it != null }
        assertEquals(NavigationAction.Destination.ToDetail(stored.id), navigation)
        // The click marks the notification read in the list state.
        assertTrue(list.state.value.notifications.single().read)
        // The click also marks it read in the database.
        assertTrue(runBlocking { repository.loadById(stored.id)!!.read })

        // Tapping a notification the push service showed follows its deep link, only with a message id.
        val handler = get<DefaultNotificationHandler>(DefaultNotificationHandler::class.java)
        handler.onDataReceived(mapOf("deepLink" to link))
        handler.onDataReceived(mapOf("google.message_id" to "1", "deepLink" to link))
        // Only the call carrying google.message_id reached the router, so the list holds the link
        // once.
        assertEquals(listOf(link), links)
    }

    @Test
    fun markAllDeleteOneDeleteAllAndTheBadgeCount() {
        // Three unread notifications are saved straight through the repository, bypassing the push
        // path.
        runBlocking { listOf("A", "B", "C").forEach { repository.save(Notification(title = it, message = it, createdAt = now())) } }
        val badge = get<NotificationFlowViewModel>(NotificationFlowViewModel::class.java)
        compose.setContent { NotificationIconWithBadge(viewModel = badge) }
        // The unread count is a Long, so the expected value is 3L.
        await({ badge.unreadCount.value }) { it == 3L }
        compose.onNodeWithText("3").assertExists()

        val list = get<NotificationViewModel>(NotificationViewModel::class.java)
        list.onTriggerEvent(NotificationsEvent.GetNotifications)
        val ids = await({ list.state.value.notifications }) { it.size == 3 }.map { it.id }
        list.onTriggerEvent(NotificationsEvent.MarkAllAsRead)
        await({ list.state.value.notifications }) { all -> all.all { it.read } }
        await({ badge.unreadCount.value }) { it == 0L }
        // Once the count reaches 0, the badge no longer shows "3".
        compose.onNodeWithText("3").assertDoesNotExist()

        list.onTriggerEvent(NotificationsEvent.DeleteNotification(ids.first()))
        // The first id is deleted, and the other two stay in their original order.
        assertEquals(ids.drop(1), await({ repository.loadAll() }) { it.size == 2 }.map { it.id })
        list.onTriggerEvent(NotificationsEvent.DeleteAllNotifications)
        await({ repository.loadAll() }) { it.isEmpty() }
        // After delete-all, both the repository and the list state must end up empty.
        assertTrue(await({ list.state.value.notifications }) { it.isEmpty() }.isEmpty())
    }
}
