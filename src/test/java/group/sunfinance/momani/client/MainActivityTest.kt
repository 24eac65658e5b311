/*
 * Drives MainActivity through navigation scenarios with the app's own Koin graph. Tests take
 * EventBus, LoginUseCase and DeepLinkRouter from GlobalContext to trigger events, sign-ins and
 * links. Screens are identified by their localized strings, resolved through getString so the
 * finders match whatever the resources contain. The server's API base URL is set in class setup,
 * before the rule creates the activity.
 */
package group.sunfinance.momani.client

import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.jetbrains.compose.resources.StringResource
import app.event.EventBus
import app.events.LogoutEvent
import app.events.NavigateHomeEvent
import app.loan.strings.Res as LoanStrings
import app.loan.strings.payments
import app.resources.CommonStrings
import app.resources.Res
import app.resources.logIn
import app.resources.next
import app.resources.empty_notifications
import app.resources.logout
import app.resources.logout_dialog_description
import app.resources.notifications_title
import app.resources.pay
import app.resources.more
import app.resources.start
import java.time.Duration
import kotlinx.coroutines.runBlocking
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.flow.collect
import app.login.LoginUseCase
import app.graphql.adapter.Credentials
import org.jetbrains.compose.resources.getString
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import routing.DeepLinkRouter
import stub.server.StubServer

/** MainActivity under MainApplication against the stand-in server: the root content (AppTheme around AppNavigation). */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic fun start() {
            // One server for the class. Its address must be in the system property before the
            // first activity starts.
            server = StubServer.start(0, 0)
            System.setProperty("app.config.api.baseUrl", server.apiBaseUrl)
        }

        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Blocks so a resolved string can feed a finder from the test thread.
     */
    private fun text(resource: StringResource) = runBlocking { getString(resource) }

    /**
     * Emits on the shared event bus, then advances the main looper by 3 seconds of scheduler time
     * so delayed work posted by the handler runs. Compose is waited on afterwards.
     */
    private fun send(event: Any) {
        runBlocking { GlobalContext.get().get<EventBus>().events.emit(event) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        rule.waitForIdle()
    }

    @Test
    fun startsOnTheWelcomeScreen() {
        rule.onNodeWithText(text(Res.string.start)).assertExists()
    }

    /**
     * Clicks the first node with the label, since a label can appear on more than one node, then
     * polls up to 10 seconds for the expected content.
     */
    private fun clickThenFind(label: StringResource, shows: StringResource) {
        rule.onAllNodesWithText(text(label))[0].performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text(shows)).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Signs in with fixed credentials known to the server, goes home, and opens each bottom-bar
     * tab in turn. The last step opens the logout confirmation.
     */
    @Test
    fun theBottomBarOpensEachSignedInScreen() {
        // Signed in first (off the main thread, which keeps running): a request refused for its token ends the session.
        val login = CompletableFuture.runAsync { runBlocking { GlobalContext.get().get<LoginUseCase>().invoke(Credentials("790000001", "1234")).collect() } }
        // The main looper is advanced while the login runs on a pool thread. Work the login posts
        // to the main thread would otherwise never run, and the future would not finish.
        while (!login.isDone) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) }
        // Rethrows any failure from the login, so a refused sign-in fails the test here.
        login.get()
        send(NavigateHomeEvent)
        clickThenFind(Res.string.pay, LoanStrings.string.payments)
        clickThenFind(Res.string.notifications_title, Res.string.empty_notifications)
        clickThenFind(Res.string.more, Res.string.logout)
        clickThenFind(Res.string.logout, Res.string.logout_dialog_description)
    }

    /**
     * A wrong PIN must show the node tagged authError and leave the keypad usable. The correct PIN
     * then reaches a signed-in screen, found by the pay label.
     */
    @Test
    fun aRefusedPinLeavesTheKeypadForAnotherTry() {
        rule.onNodeWithText(text(Res.string.start)).performClick()
        rule.onNode(hasSetTextAction()).performTextInput("790000001")
        rule.onNodeWithText(text(CommonStrings.next)).performClick()
        fun logIn(pin: String) {
            pin.forEach { rule.onNode(hasText(it.toString()) and !hasSetTextAction()).performClick() } // the keys, not the PIN cells
            rule.onNodeWithText(text(CommonStrings.logIn)).performClick()
        }
        logIn("9999")
        rule.waitUntil(10_000) { rule.onAllNodesWithTag("authError").fetchSemanticsNodes().isNotEmpty() }
        logIn("1234")
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text(Res.string.pay)).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aLinkWhileSignedOutLeadsBackToTheWelcomeScreen() {
        send(NavigateHomeEvent)
        GlobalContext.get().get<DeepLinkRouter>().handleUrl("https://localhost/notifications")
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text(Res.string.start)).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun afterLogoutBackLeavesTheApp() {
        send(NavigateHomeEvent)
        rule.onNodeWithText(text(Res.string.more)).assertExists()
        send(LogoutEvent)
        // The logout clears the session on worker threads before it navigates.
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text(Res.string.start)).fetchSemanticsNodes().isNotEmpty() }
        // The signed-in screens are gone from the back stack: Back finishes the activity.
        rule.activity.onBackPressedDispatcher.onBackPressed()
        // isFinishing becomes true only if the back press found nothing to pop.
        assertTrue(rule.activity.isFinishing)
    }
}
