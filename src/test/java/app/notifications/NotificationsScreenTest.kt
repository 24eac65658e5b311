/*
 * Tests the notifications screens through navigation. Koin gets notificationsModule plus a
 * database, a DeepLinkRouter that ignores URLs and a "clientHandler" MessagingCallbacks for the
 * default topic. A push is handed through PushStandIn to a Robolectric-built PushMessagingService,
 * and the test waits until the repository has stored it. Then notificationsGraph is hosted in a
 * NavHost and reached by a deep-link URI. The test clicks into the detail screen and deletes the
 * notification there. It ends by checking that both the screen and the repository are empty.
 */
package app.notifications

import android.app.Application
import android.net.Uri
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.test.core.app.ApplicationProvider
import app.data.NotificationRepository
import app.messaging.PushTopic
import app.messaging.MessagingCallbacks
import app.model.Notification
import group.sunfinance.app.db.AppDatabase
import kotlinx.coroutines.runBlocking
import notifications.nav.notificationsGraph
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import stub.push.PushStandIn
import app.messaging.PushMessagingService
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import persistence.DatabaseBuilderFactory
import routing.DeepLinkRouter
import app.link.DeepLink
import kotlinx.coroutines.flow.MutableStateFlow

/** The screens: a push as the system delivers it; the deep link opens the list, a click opens the detail, whose delete returns to the empty list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationsScreenTest {
    @get:Rule val compose = createComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        // Compose resources are started before setContent, so the screens can load their strings
        // and images.
        ui.startComposeResources()
        db = DatabaseBuilderFactory(context).builder().setDriver(AndroidSQLiteDriver()).build()
        startKoin {
            androidContext(context)
            modules(notificationsModule, module {
                single { db }
                // Deep links from the push are ignored here; navigation is driven by the URI below
                // instead.
                single<DeepLinkRouter> {
                    object : DeepLinkRouter {
                        override val state = MutableStateFlow<DeepLink?>(null)
                        override fun handleUrl(url: String) {}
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
        // The database is closed only after Koin is stopped, so nothing resolved from Koin still
        // holds it.
        db.close()
    }

    /**
     * Retries the node lookup until it stops throwing, for at most 5 s.
     */
    private fun waitFor(find: () -> Unit) = compose.waitUntil(5_000) { runCatching(find).isSuccess }

    @Test
    fun deepLinkOpensTheListAndAClickOpensTheDetailWhereDeleteLeavesTheEmptyList() {
        val repository = get<NotificationRepository>(NotificationRepository::class.java)
        PushStandIn.start(context)
        PushStandIn.deliver(Robolectric.buildService(PushMessagingService::class.java).create().get(), mapOf("title" to "Loan paid", "body" to "Thank you"))
        // Makes up to 200 tries, each idling the main looper and sleeping 20 ms, until the push is
        // stored. Once the notification is stored, the remaining tries do nothing.
        repeat(200) { if (runBlocking { repository.loadAll() }.isEmpty()) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        compose.setContent {
            val navigator = rememberNavController()
            NavHost(navigator, startDestination = "home") {
                // An empty start destination means the notification screens are reached only
                // through the deep link.
                composable("home") {}
                notificationsGraph(navigator)
            }
            // Navigating by URI makes the graph's deep-link matching pick the list screen.
            LaunchedEffect(Unit) { navigator.navigate(Uri.parse("https://localhost/notifications")) }
        }
        waitFor { compose.onNodeWithText("Loan paid").assertExists() }
        compose.onNodeWithText("Loan paid").performClick()
        waitFor { compose.onNodeWithText("Thank you").assertExists() }
        compose.onNodeWithContentDescription("Delete").performClick()
        waitFor { compose.onNodeWithContentDescription("Empty notifications").assertExists() }
        // An empty repository shows that the delete reached the database, not just the screen.
        assertEquals(emptyList<Notification>(), runBlocking { repository.loadAll() })
    }
}
