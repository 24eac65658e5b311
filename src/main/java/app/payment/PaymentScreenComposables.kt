/*
 * Holds composable slots for the payment screen: a top bar titled from a string resource, an
 * amount label, and a sample content block. The sample block builds a LoanDetails, four
 * PaymentOption entries due 1, 7, 30 and 180 days after today in the system time zone, and a
 * PaymentState with the one-day option selected. It then renders PaymentScreenEntry with an event
 * handler that does nothing and an effects flow that emits nothing.
 */
package app.payment

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.datetime.plusDays
import app.datetime.today
import app.loan.model.LoanDetails
import app.loan.model.PaymentOption
import app.loan.strings.Res
import app.loan.strings.enter_amount
import app.loan.strings.payments
import app.payment2.PaymentState
import app.screen.TopBarWithActions
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import org.jetbrains.compose.resources.stringResource

/**
 * Shared singleton, so each lambda is created once and reused by every caller.
 */
object PaymentScreenComposables {

    /**
     * Only a title is passed to the top bar; no actions argument is given.
     */
    val topBar: @Composable () -> Unit = {
        TopBarWithActions(title = { Text(stringResource(Res.string.payments)) })
    }

    /**
     * The text is looked up when composed, not stored in the object.
     */
    val amountLabel: @Composable () -> Unit = { Text(stringResource(Res.string.enter_amount)) }

    // sample data shown on the payment screen
    private val sampleContent: @Composable () -> Unit = {
        val loan = LoanDetails(
            id = 4948,
            number = "repudiandae",
            status = "tacimates",
            issueDate = LocalDate(2025, 9, 17),
            dueDate = today().plusDays(60, TimeZone.currentSystemDefault()),
            nextPaymentDate = LocalDate(2025, 9, 17),
            totalOutstanding = 0.0,
            totalDue = 500000.0,
            totalCharged = 0.0,
            totalPaid = 300000.0,
            totalPastDue = 0.0,
            44,
        )

        val paymentOptions = listOf(
            PaymentOption("100000", today().plusDays(1, TimeZone.currentSystemDefault()), "1 day"),
            PaymentOption("700000", today().plusDays(7, TimeZone.currentSystemDefault()), "1 week"),
            PaymentOption("3000000", today().plusDays(30, TimeZone.currentSystemDefault()), "1 month"),
            PaymentOption("7000000", today().plusDays(180, TimeZone.currentSystemDefault()), "Full")
        )

        val state = PaymentState(
            loanDetails = loan,
            paymentOptions = paymentOptions,
            paymentAmount = "100000000",
            selectedPaymentOption = PaymentOption("100000", today().plusDays(1, TimeZone.currentSystemDefault()), "1 day")
        )

        PaymentScreenEntry(
            state = state,
            onEvent = { },
            effects = emptyFlow()
        )
    }
}
