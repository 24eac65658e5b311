/*
 * Drives client sign-in and logout end to end. ClientLoginViewModel, LogoutUseCase and the session
 * repository are resolved from a Koin graph built from appModules(), and every request goes to one
 * StubServer shared by the class. Koin is started fresh before each test and stopped after it, so
 * the store and sessions getters always reach the current test's graph. The view model does its
 * work on the main looper while the repository is called on IO threads, so signIn, pump and
 * onWorker keep the looper turning until the awaited condition or call completes.
 */
package app.signin

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.ClientAuthEvent
import app.auth.ClientAuthStep
import app.auth.ClientLoginViewModel
import app.auth.NavigationEvent.NavigationTarget
import app.auth2.LogoutUseCase
import app.di.DeviceTokenRepository
import app.event.EventBus
import app.events.LogoutEvent
import feature.agentlogin.AgentLoginViewModel
import java.time.Duration
import kotlinx.coroutines.runBlocking
import auth.session.AuthSessionRepository
import datastore.AppDataStore
import di.appModules
import group.sunfinance.app.db.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.async
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.keystore.AndroidKeyStoreProvider
import stub.push.PushStandIn
import ui.startComposeResources
import stub.server.StubServer

/** Sign-in, tokens and logout through the app's classes as Koin joins them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInTest {
    companion object {
        private lateinit var server: StubServer

        /**
         * The keystore provider is installed before any token is stored. The base URL property is
         * set here, ahead of koin(), so the graph built for each test talks to this server.
         */
        @BeforeClass @JvmStatic fun start() {
            AndroidKeyStoreProvider.install()
            server = StubServer.start(0, 0)
            System.setProperty("app.config.api.baseUrl", server.apiBaseUrl)
        }

        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    private lateinit var koin: Koin
    private val store get() = koin.get<AppDataStore>()
    private val sessions get() = koin.get<AuthSessionRepository>()

    @Before fun koin() {
        PushStandIn.start(ApplicationProvider.getApplicationContext())
        startComposeResources()
        koin = startKoin { androidContext(ApplicationProvider.getApplicationContext()); modules(appModules()) }.koin
    }

    /**
     * stopKoin lets the next test's startKoin run on a clean context. The access-token lifetime
     * goes back to 300 seconds because one test shortens it to 1.
     */
    @After fun end() {
        stopKoin()
        server.setAccessTokenSeconds(300)
    }

    /** Runs the main looper until [done] holds (the view model works on the main thread, the calls elsewhere). */
    private fun pump(done: () -> Boolean) {
        // Each round runs every due main-looper task, checks the condition, then sleeps 20 ms so
        // IO threads can progress. 500 rounds give roughly 10 seconds before the test fails.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    /** Runs [block] off the main thread while the main looper runs (the view model's work may hold the session lock there). */
    private fun <T> onWorker(block: suspend () -> T): T {
        // The block runs on IO while pump drives the main looper. getCompleted returns the value
        // or rethrows the block's exception, so an assertion inside the block fails the test.
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        pump { call.isCompleted }
        return call.getCompleted()
    }

    private class Run(val vm: ClientLoginViewModel, val targets: MutableList<NavigationTarget>)

    /** Welcome -> phone -> PIN -> log in, as the screens send it. */
    private fun signIn(phone: String, pin: String): Run {
        /**
         * The navigation callback parameter is a no-op, because navigation is observed through
         * navigationEvents instead.
         */
        val vm = koin.get<ClientLoginViewModel> { parametersOf({ _: Any -> }) }
        val targets = mutableListOf<NavigationTarget>()
        /**
         * This collects on Main, so targets only grow while pump idles the looper.
         */
        CoroutineScope(Dispatchers.Main).launch { vm.navigationEvents.collect { targets += it } }
        listOf(ClientAuthEvent.Initialize, ClientAuthEvent.ClickSignIn, ClientAuthEvent.PhoneChanged(phone), ClientAuthEvent.Continue)
            .forEach(vm::onTriggerEvent)
        /**
         * The PIN is entered digit by digit, so "1234" sends "1", "12", "123" and then "1234".
         */
        pin.forEachIndexed { i, _ -> vm.onTriggerEvent(ClientAuthEvent.PinChanged(pin.take(i + 1))) }
        pump { vm.state.value.pin == pin }
        vm.onTriggerEvent(ClientAuthEvent.ContinueClicked)
        /**
         * This waits for either outcome: a navigation target on success, or a state error, which
         * the wrong-PIN test relies on.
         */
        pump { targets.isNotEmpty() || vm.state.value.error != null }
        return Run(vm, targets)
    }

    @Test
    fun signInReachesLoggedInAndLogoutClearsTokens() {
        val run = signIn("790000001", "1234")
        assertEquals(listOf(NavigationTarget.LoggedIn), run.targets)
        onWorker {
            val tokens = sessions.getBearerTokens()
            assertTrue(tokens.accessToken != null && tokens.hasRefreshToken())
            assertEquals("790000001", store.readString("group.sunfinance.USERNAME"))
        }
        // The after-login action sent the device info.
        pump { server.userState("790000001")!!["deviceInfo"].toString().contains("externalDeviceId") }

        onWorker {
            // collect() drains the logout flow, so the tokens are checked only after logout has
            // finished.
            koin.get<LogoutUseCase>().invoke(Unit).collect()
            assertEquals(null, sessions.getBearerTokens().accessToken)
            assertTrue(!sessions.getBearerTokens().hasRefreshToken())
        }
    }

    @Test
    fun agentLogoutNavigatesOnceTheLogoutIsDone() {
        val targets = mutableListOf<Any>()
        // The instance is created only for its reaction to the event. Idling once lets its startup
        // work run before the event is published.
        koin.get<AgentLoginViewModel> { parametersOf({ event: Any -> targets += event }) }
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { koin.get<EventBus>().store().setValue(LogoutEvent) }
        // 60 rounds advance the looper clock by 250 ms each, 15 seconds in all, with real sleeps
        // for background work. Exactly one LogoutEvent must reach the callback.
        repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(20) }
        assertEquals(listOf<Any>(LogoutEvent), targets)
    }

    @Test
    fun wrongPinShowsTheErrorAndStays() {
        val run = signIn("790000001", "9999")
        val state = run.vm.state.value
        assertTrue(run.targets.isEmpty())
        assertTrue(state.error != null)
        // A failed PIN leaves the flow on the PIN step with no tokens stored.
        assertEquals(ClientAuthStep.PinInput, state.currentStep)
        onWorker { assertNull(sessions.getBearerTokens().accessToken) }
    }

    @Test
    fun expiredAccessTokenIsRefreshedAndTheCallRetried() {
        server.setAccessTokenSeconds(1)
        signIn("790000002", "2222")
        val before = onWorker { sessions.getBearerTokens() }
        // 1.5 s of real time outlives the 1 s token set above, so the next call is made with an
        // expired access token.
        Thread.sleep(1500)
        onWorker { koin.get<DeviceTokenRepository>().registerDeviceToken("device-1") }
        // The server kept the token as a JSON string, hence the quotes. Its arrival shows the call
        // went through after the refresh.
        assertEquals("\"device-1\"", server.userState("790000002")!!["deviceToken"].toString())
        val after = onWorker { sessions.getBearerTokens() }
        // The refresh rotates both the access token and the refresh token.
        assertNotEquals(before.accessToken, after.accessToken)
        assertNotEquals(before.refreshToken, after.refreshToken)
    }

    @Test
    fun userChangeClearsDataAndThePendingDeepLinkIsReturned() {
        // User one signs in and logs out, then leaves a push token and a pending deep link behind
        // before a different user signs in.
        signIn("790000001", "1234")
        onWorker {
            koin.get<LogoutUseCase>().invoke(Unit).collect()
            store.writeString("group.sunfinance.PUSH_TOKEN", "push-of-user-1")
            store.save("group.sunfinance.PENDING_DEEP_LINK", "https://app.example/notifications")
        }
        val run = signIn("790000003", "3333")
        // The pending deep link takes the place of the LoggedIn target and is consumed. The
        // earlier user's push token does not survive the change of user.
        assertEquals(listOf(NavigationTarget.DeepLink("https://app.example/notifications")), run.targets)
        onWorker {
            assertNotEquals("push-of-user-1", store.readString("group.sunfinance.PUSH_TOKEN"))
            assertNull(store.readString("group.sunfinance.PENDING_DEEP_LINK"))
            // The refresh token row is the new user's.
            assertEquals("790000003", koin.get<AppDatabase>().getRefreshTokenDao().load()!!.userId)
        }
    }
}
