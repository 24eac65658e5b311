/*
 * Tests the loan, payment, contact-us and forced-upgrade Compose screens in a ComponentActivity. A
 * StubServer serves the class, and Koin is started and stopped around each test. The loan tests
 * sign in with seeded accounts and wait until LoanViewModel has finished loading. The other tests
 * feed the screens local state or callbacks. Expected text is resolved from the same string
 * resources the screens use, so the assertions follow the shown text.
 */
package app.loan

import android.app.Application
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.config.AppConfig
import app.faq.contact.ContactUsRoute
import app.loan.model.LoanDetails
import app.loan.strings.LoanStrings
import app.loan.strings.noActiveLoanTitle
import app.loan.strings.payNow
import app.payment.PaymentScreenEntry
import app.payment2.PaymentEvent
import app.payment2.PaymentState
import app.resources.CommonStrings
import app.resources.contactUs
import app.resources.validationMaxAmount
import app.resources.validationNotEmpty
import app.resources2.StringResources
import app.resources2.supportNumber
import app.ui.text.formatAmount
import app.upgrade.screen.appUpgradeGraph
import app.upgrade2.AppUpgrade
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import resources.Res
import resources.app_upgrade_button
import resources.app_upgrade_title
import stub.server.StubServer
import t8.LoanScreenRoute

/** The loan, payment, contact-us and upgrade screens under Robolectric, the loan one against the stand-in. */
// A sandbox of its own (native graphics): state that other test classes leave in a shared sandbox (Compose
// resources' process-wide caches) stalled the no-loan case when this class ran after them.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class ScreensTest {
    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic fun start() {
            server = StubServer.start(0, 0)
            System.setProperty("app.config.api.baseUrl", server.apiBaseUrl)
        }

        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    private lateinit var koin: Koin
    private val session by lazy { StandInSession(server.apiBaseUrl) }

    @Before fun setUp() { koin = startLoanKoin(session) }

    @After fun end() { stopKoin() }

    /**
     * Resolves a Compose string resource with format args, blocking, so it can be matched against
     * the screen.
     */
    private fun text(resource: StringResource, vararg args: Any) = runBlocking { getString(resource, *args) }

    /** Signs in and shows the loan screen until its load has ended. */
    private fun showLoan(phone: String, pin: String, toContactUs: () -> Unit = {}) {
        // The sign-in must come before the view model is fetched, so that its load uses this
        // account.
        session.signIn(phone, pin)
        val vm = koin.get<LoanViewModel>()
        compose.setContent { LoanScreenRoute(vm, {}, toContactUs) }
        // Waits up to 30 s for the load to end with details or an inactive state, then for
        // recomposition to settle.
        compose.waitUntil(30_000) { vm.state.value.loanDetails != null || !vm.state.value.isActive }
        compose.waitForIdle()
    }

    /**
     * Only a clickable node with the contact-us text counts, so plain text with those words does
     * not match.
     */
    private val contactUsButton get() = compose.onNode(hasText(text(CommonStrings.contactUs)) and hasClickAction())

    @Test
    fun anOnTrackLoanShowsItsFiguresWithoutTheLockCard() {
        showLoan("790000001", "1234")
        // Substring match, because the formatted amount is part of a longer label.
        compose.onNodeWithText(formatAmount(1200.0), substring = true).assertExists()
        compose.onNodeWithText(text(LoanStrings.payNow)).assertExists()
        contactUsButton.assertDoesNotExist()
    }

    @Test
    fun anOverdueLoanShowsTheLockCardWhoseButtonLeadsToContactUs() {
        var contactUs = false
        // The second seeded account is overdue, shows 150, and its lock card's button calls
        // toContactUs.
        showLoan("790000002", "2222") { contactUs = true }
        compose.onNodeWithText(formatAmount(150.0), substring = true).assertExists()
        contactUsButton.performScrollTo().performClick()
        compose.waitUntil { contactUs }
    }

    @Test
    fun noLoanShowsNoActiveLoan() {
        // The third seeded account has no loan.
        showLoan("790000003", "3333")
        compose.onNodeWithText(text(LoanStrings.noActiveLoanTitle)).assertExists()
    }

    @Test
    fun payNowNeedsAnAmountAboveZeroAndNotAboveTheOutstanding() {
        val loan = LoanDetails(1, "LN", "ACTIVE", LocalDate(2026, 1, 1), LocalDate(2026, 12, 1), LocalDate(2026, 2, 1), 1200.0, 100.0, 1500.0, 300.0, 0.0, 0)
        // State is held here and only UpdateAmount is applied, so the screen is tested without a
        // view model. The max-amount message quotes 1200.0 from these details.
        var state by mutableStateOf(PaymentState(loanDetails = loan))
        compose.setContent {
            PaymentScreenEntry(state, { if (it is PaymentEvent.UpdateAmount) state = state.copy(paymentAmount = it.amount) }, emptyFlow())
        }
        val pay = compose.onNodeWithText(text(LoanStrings.payNow))
        val field = compose.onNode(hasSetTextAction())
        // Sequence: empty is disabled; 5000, above 1200, shows the max message and stays disabled;
        // cleared shows the not-empty message; 0 is disabled; 50 is enabled.
        pay.assertIsNotEnabled()
        field.performTextInput("5000")
        compose.onNodeWithText(text(CommonStrings.validationMaxAmount, formatAmount(1200.0))).assertExists()
        pay.assertIsNotEnabled()
        field.performTextClearance()
        compose.onNodeWithText(text(CommonStrings.validationNotEmpty)).assertExists()
        field.performTextInput("0")
        pay.assertIsNotEnabled()
        field.performTextClearance()
        field.performTextInput("50")
        pay.assertIsEnabled()
    }

    @Test
    fun theCallButtonDialsTheSupportNumberAndTheChatButtonOpensTheChat() {
        var chat = false
        compose.setContent { ContactUsRoute(navigateToChat = { chat = true }) }
        val number = text(StringResources.supportNumber)
        compose.onNodeWithText(number).performClick()
        val dial = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial URI's scheme-specific part is exactly the support number.
        assertEquals(number, dial.data!!.schemeSpecificPart)
        contactUsButton.performClick()
        assertTrue(chat)
        // Without a back callback system back is left to the host (the tab's back stack).
        assertFalse(compose.activity.onBackPressedDispatcher.hasEnabledCallbacks())
    }

    @Test
    fun theForcedUpgradeScreenStaysOnBackAndOpensTheStore() {
        compose.setContent {
            val navController = rememberNavController()
            NavHost(navController, startDestination = "home") {
                // Home navigates straight to the forced upgrade, so the upgrade screen sits above
                // a destination that back could return to.
                composable("home") { LaunchedEffect(Unit) { navController.navigate(AppUpgrade(force = true)) } }
                appUpgradeGraph(navController)
            }
        }
        compose.onNodeWithText(text(Res.string.app_upgrade_title)).assertExists()
        // Back runs on the UI thread, and the title still shows afterwards, so the forced screen
        // does not leave on back.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText(text(Res.string.app_upgrade_title)).assertExists()
        compose.onNodeWithText(text(Res.string.app_upgrade_button)).performClick()
        // The button starts an activity whose data is the configured store URL.
        assertEquals(AppConfig.environment.appStoreUrl, shadowOf(compose.activity).nextStartedActivity.data.toString())
    }
}
