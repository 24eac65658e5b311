/*
 * Tests LoanViewModel and PaymentViewModel as Koin builds them against one StubServer for the
 * whole class. Its API base URL is passed in a system property. Each test starts Koin with a
 * StandInSession through startLoanKoin and stops it afterwards. Tests sign in with seeded phone
 * and PIN pairs, send events through onTriggerEvent, and pump the main looper until the state
 * meets a condition. Flow output is collected into lists on the Main dispatcher.
 */
package app.loan

import android.app.Application
import android.os.Looper
import app.error.ApiException
import app.error.BackendError
import app.loan.api.MakePaymentUseCase
import app.loan.api.GetPaymentOptionsUseCase
import app.loan.data.LoanRepository
import app.model.FailureReason
import app.mvi.DialogEvent
import app.payment2.Destination
import app.payment2.PaymentEvent
import app.payment2.PaymentViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.UIComponent
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.StubServer

/** The loan and payment view models as Koin makes them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoanPaymentTest {
    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic fun start() {
            server = StubServer.start(0, 0)
            // Set once per class, before any test starts Koin.
            System.setProperty("app.config.api.baseUrl", server.apiBaseUrl)
        }

        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    private lateinit var koin: Koin
    /**
     * Lazy, so it is built after start has set server.
     */
    private val session by lazy { StandInSession(server.apiBaseUrl) }

    @Before fun setUp() { koin = startLoanKoin(session) }

    @After fun end() { stopKoin() }

    /**
     * Up to 500 passes of idling the main looper and a 20 ms sleep, about 10 s, before the test
     * fails.
     */
    private fun pump(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    /**
     * The collector runs on Main, so items arrive only when the main looper is idled, as pump
     * does.
     */
    private fun <T> collect(flow: kotlinx.coroutines.flow.Flow<T>) = mutableListOf<T>().also { list ->
        CoroutineScope(Dispatchers.Main).launch { flow.collect { list += it } }
    }

    private fun loadedLoan(phone: String, pin: String): LoanViewModel {
        session.signIn(phone, pin)
        return koin.get<LoanViewModel>().also { vm ->
            vm.onTriggerEvent(LoanEvent.LoadInfo)
            // Loading ends either with details or with the view model going inactive.
            pump { vm.state.value.loanDetails != null || !vm.state.value.isActive }
        }
    }

    @Test
    fun theLoanShowsTheSeedFiguresAndAPaymentLowersThem() {
        val loan = loadedLoan("790000001", "1234")
        val details = loan.state.value.loanDetails!!
        // Seed figures for this account: 300 paid, 1200 outstanding, 100 due, nothing past due, 0
        // days past due.
        assertEquals(listOf(300.0, 1200.0, 100.0, 0.0), listOf(details.totalPaid, details.totalOutstanding, details.totalDue, details.totalPastDue))
        assertEquals(0, details.dpd)

        val payment = koin.get<PaymentViewModel>()
        val dialogs = collect(payment.actions)
        val navigation = collect(payment.navigation)
        payment.onTriggerEvent(PaymentEvent.Init)
        pump { payment.state.value.paymentOptions.size == 3 }
        // Picks the second of the three options.
        payment.onTriggerEvent(PaymentEvent.SelectOption(payment.state.value.paymentOptions[1]))
        payment.onTriggerEvent(PaymentEvent.Submit)
        pump { dialogs.isNotEmpty() }
        (dialogs.single() as DialogEvent.PaymentDialog).onDismiss()
        pump { navigation.isNotEmpty() }
        assertEquals(listOf(Destination.Screen.LoanDetails), navigation)
        assertEquals("", payment.state.value.paymentAmount)

        loan.onTriggerEvent(LoanEvent.LoadInfo)
        // Paid goes from 300 to 350 and outstanding from 1200 to 1150, so the chosen option paid
        // 50.
        pump { loan.state.value.loanDetails!!.totalPaid == 350.0 }
        assertEquals(1150.0, loan.state.value.loanDetails!!.totalOutstanding, 0.0)
    }

    @Test
    fun optionsAfterANoLoanReplyMakeThePaymentActiveAgain() {
        session.signIn("790000001", "1234")
        val real = koin.get<LoanRepository>()
        var calls = 0
        // Delegates to the real repository, but the first getPaymentOptions call throws a 404
        // NOT_FOUND ApiFailure.
        val repository = object : LoanRepository by real {
            override suspend fun getPaymentOptions() =
                if (calls++ == 0) throw ApiException.ApiFailure(BackendError("t", "NOT_FOUND", 404, message = "m"), null) else real.getPaymentOptions()
        }
        val payment = PaymentViewModel(GetPaymentOptionsUseCase(repository), MakePaymentUseCase(real))
        payment.onTriggerEvent(PaymentEvent.Init)
        // The 404 leaves the payment inactive; Refresh then gets the real three options and it
        // becomes active again.
        pump { !payment.state.value.isActive }
        payment.onTriggerEvent(PaymentEvent.Refresh)
        pump { payment.state.value.paymentOptions.size == 3 }
        assertTrue(payment.state.value.isActive)
    }

    @Test
    fun aFailedPaymentShowsItsError() {
        loadedLoan("790000001", "1234")
        val payment = koin.get<PaymentViewModel>()
        val errors = collect(payment.errors)
        // 5000 is above the 1200 outstanding. The server rejects it with status 400, which arrives
        // as an ApiError on the errors flow.
        payment.onTriggerEvent(PaymentEvent.UpdateAmount("5000"))
        payment.onTriggerEvent(PaymentEvent.Submit)
        pump { errors.isNotEmpty() }
        assertEquals(400, ((errors.single() as UIComponent.Error).reason as FailureReason.ApiError).error.status)
    }
}
