package app.loan

import stub.push.PushStandIn
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.event.EventBus
import app.loan.di.loanModule
import app.update.AppUpdateEvent
import app.version.CheckAppVersionUseCase
import di.appModules
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.StubServer

/** The version check against the stand-in's app/version reply: forced, optional, at most every 6 hours. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VersionCheckTest {
    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic fun start() {
            server = StubServer.start(0, 0)
            // The stub's base URL has to be in this property before setUp starts Koin in any test,
            // so the app's configuration picks up the stub.
            System.setProperty("app.config.api.baseUrl", server.apiBaseUrl)
        }

        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    private lateinit var koin: Koin

    @Before fun setUp() {
        PushStandIn.start(ApplicationProvider.getApplicationContext()) // Firebase, for the Crashlytics logger
        koin = startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            // A new StandInSession is made for each test and is never signed in, so its tokens
            // stay the default BearerTokens().
            modules(appModules() + loanModule + standIns(StandInSession(server.apiBaseUrl)))
        }.koin
    }

    /**
     * Koin's global context must be stopped here, or the next test's startKoin fails because Koin
     * is already started.
     */
    @After fun end() { stopKoin() }

    /** Runs a check and returns the upgrade events it sent on the app's EventBus. */
    private fun check(): List<AppUpdateEvent> {
        val events = mutableListOf<AppUpdateEvent>()
        // Unconfined with UNDISPATCHED runs the collector on this thread straight away, so the
        // subscription exists before checkAppVersion runs below.
        val job = CoroutineScope(Dispatchers.Unconfined).launch(start = CoroutineStart.UNDISPATCHED) {
            koin.get<EventBus>().store().stateIn(AppUpdateEvent::class).collect { events += it }
        }
        // runBlocking returns only after the check has finished. The three koin.get() calls
        // resolve the use case's constructor arguments by their types.
        runBlocking { CheckAppVersionUseCase(koin.get(), koin.get(), koin.get()).checkAppVersion() }
        // The collector never completes by itself, so it must be cancelled before the list is
        // returned.
        job.cancel()
        return events
    }

    @Test
    fun belowTheMinimumForcesTheUpgradeAndNoCheckRunsAgainWithin6Hours() {
        server.setAppVersion("2.0.0", "2.0.0")
        assertEquals(listOf(AppUpdateEvent(force = true)), check())
        server.setAppVersion("3.0.0", "1.0.0")
        // This second check falls within the 6 hours, so it sends nothing, even though the new
        // reply differs from the first.
        assertEquals(emptyList<AppUpdateEvent>(), check())
    }

    @Test
    fun belowTheLatestOffersTheOptionalUpdate() {
        server.setAppVersion("1.1.0", "1.0.0")
        assertEquals(listOf(AppUpdateEvent(force = false)), check())
    }

    @Test
    fun aMinimumWithMorePartsThanTheInstalledOneForcesTheUpgrade() {
        server.setAppVersion("1.0.0.1", "1.0.0.1") // the app is 1.0.0
        assertEquals(listOf(AppUpdateEvent(force = true)), check())
    }
}
