/*
 * Robolectric tests that compose chatGraph inside a NavHost, navigate to ChatRoute by route or by
 * deep link, and wait for the SDK's ChatFragment to join the activity's fragments. start runs a
 * local TLS StubServer from a seed, points the SDK at it through system properties, gives the SDK
 * a new AppContainer and starts Koin; stop clears the subscriptions, stops Koin and shuts down the
 * server.
 */
package app.chat.nav

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.chat.log.SdkFacade
import app.di7.AppContainer
import app.chat5.ChatFragment
import app.di4.AppModule
import app.push.FirebasePushNotifier
import app.user.UserIdHolder
import deeplink.DeepLinkConfig
import java.nio.file.Files
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import push.PushNotifier
import stub.push.PushStandIn
import stub.server.StubServer
import stub.server.loadSeed

/** The chat destination from a NavHost, against the stand-in chat server: Load, the SDK's start, its fragment, Back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatRouteTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        val seed = loadSeed(null)
        server = StubServer.start(0, 0, keyStorePath = Files.createTempDirectory("chat").resolve("tls.p12"), seed = seed)
        server.trustInThisJvm()
        // These are set before the SDK and its container are created below, so both see this host
        // and instance id.
        System.setProperty("app.config.chat.instanceId", seed.chat.instanceId)
        System.setProperty("app.config.chat.host", server.chatHost)
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<Application>()
        SdkFacade.initialize(context)
        // The SDK keeps its first container for the process; each test gets its own, whose clients trust this stand-in.
        SdkFacade.dependencies = AppContainer(context)
        PushStandIn.start(context)
        // Koin refuses a second start in one process, so stop must call stopKoin before the next
        // test starts it again.
        startKoin { modules(AppModule, module { single<PushNotifier> { FirebasePushNotifier() } }) }
        UserIdHolder.setUserId("0700555666")
        ui.startComposeResources()
    }

    @After
    fun stop() {
        SdkFacade.dependencies.subscriptionManager.clear()
        stopKoin()
        server.stop()
    }

    /**
     * Polls for up to 30 seconds: each round runs the queued main-looper work and returns the
     * first non-null value, otherwise it sleeps 50 ms so background threads can progress; after
     * the deadline it fails with "timed out waiting for …".
     */
    private fun <T> await(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(50)
        }
    }

    private fun host(): Pair<FragmentActivity, NavHostController> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Assigned inside the composition; the idle below runs the composition, so nav is set
        // before it is returned.
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "home") {
                composable("home") {}
                chatGraph(nav)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        return activity to nav
    }

    /**
     * Null until the chat destination has added its fragment, and null again after that fragment
     * is removed.
     */
    private fun FragmentActivity.chatFragment() = supportFragmentManager.fragments.firstOrNull { it is ChatFragment }

    @Test
    fun chatRouteHostsTheSdkFragmentAndBackPops() {
        val (activity, nav) = host()
        nav.navigate(chat.route.ChatRoute)
        await("the SDK's chat fragment") { activity.chatFragment() }

        activity.onBackPressedDispatcher.onBackPressed()
        await("back at home") { nav.currentDestination?.route?.takeIf { it == "home" } }
        // Back is checked in two steps: first the destination returns to home, then the fragment
        // leaves the manager.
        await("fragment removed") { activity.takeIf { it.chatFragment() == null } }
    }

    @Test
    fun aSecondOpenLoadsTheHistoryAgain() {
        val (activity, nav) = host()
        // Opening twice checks that the second visit loads a non-empty history again after the
        // first fragment was removed.
        for (open in 1..2) {
            nav.navigate(chat.route.ChatRoute)
            await("the history, open $open") { (activity.chatFragment() as ChatFragment?)?.chatAdapter?.currentList?.takeIf { it.isNotEmpty() } }
            activity.onBackPressedDispatcher.onBackPressed()
            await("fragment removed") { activity.takeIf { it.chatFragment() == null } }
        }
    }

    @Test
    fun deepLinkOpensTheChat() {
        val (activity, nav) = host()
        // The deep link is the configured main host plus "/chat".
        nav.handleDeepLink(Intent(Intent.ACTION_VIEW, Uri.parse("${DeepLinkConfig.mainHost}/chat")))
        await("the SDK's chat fragment") { activity.chatFragment() }
    }
}
