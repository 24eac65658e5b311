/*
 * Drives the payment screen: each PaymentEvent goes through handleEvent to a helper that either
 * runs a use case or reduces PaymentState directly. Loading fills loan details and options, or
 * only marks the screen inactive when none come back. Submitting parses the typed amount and runs
 * the payment use case. Both use cases report loading into progressBarState, and a successful
 * payment shows a dialog whose dismissal clears the input and navigates back.
 */
package app.payment2

import androidx.lifecycle.viewModelScope
import app.loan.api.MakePaymentUseCase
import app.loan.api.GetPaymentOptionsUseCase
import app.loan.model.PaymentOption
import app.loan.model.PaymentOptions
import app.loan.strings.LoanStrings
import app.loan.strings.paymentConfirmationDescription
import app.loan.strings.paymentConfirmationTitle
import app.mvi.BaseViewModel
import app.mvi.DialogEvent
import app.state.LoginState
import co.touchlab.kermit.Logger
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.getString

class PaymentViewModel(
	private val getPaymentOptionsUseCase: GetPaymentOptionsUseCase,
	private val makePaymentUseCase: MakePaymentUseCase
) : BaseViewModel<PaymentState, PaymentEvent, Destination>() {

	override fun getInitialState() = PaymentState()

	override fun render(event: PaymentEvent) = handleEvent(event)

	fun handleEvent(event: PaymentEvent) {
		Logger.d("Event triggered: $event", tag = TAG)

		when (event) {
			is PaymentEvent.Init, is PaymentEvent.Refresh -> loadPaymentOptions()
			is PaymentEvent.UpdateAmount -> updatePaymentAmount(event.amount)
			is PaymentEvent.SelectOption -> selectPaymentOption(event.option)
			is PaymentEvent.Submit -> submitPayment()
			is PaymentEvent.ContactUs -> navigateToContactUs()
		}
	}

	private fun submitPayment() {
		// Unparseable text such as "12,5" or an empty field ends the submit silently.
		val amount = state.value.paymentAmount.toDoubleOrNull() ?: return
		// The negated comparison also rejects NaN, since NaN > 0.0 is false, as well as zero and
		// negatives.
		if (!(amount > 0.0)) return
		executeUseCase(makePaymentUseCase.invokeFlow(amount),
			onSuccess = {
				// Show a confirmation dialog; dismissing it clears the entered amount and returns to loan details
				viewModelScope.launch {
					// getString suspends, so both strings load in a coroutine before the dialog is
					// sent.
					val title = getString(LoanStrings.paymentConfirmationTitle)
					val description = getString(LoanStrings.paymentConfirmationDescription)
					sendEvent {
						DialogEvent.PaymentDialog(
							title = title,
							description = description,
							onDismiss = { reduce { it.copy(paymentAmount = "", selectedPaymentOption = null) }
								sendNavigation { Destination.Screen.LoanDetails }
							}
						)
					}
				}
			},
			onLoading = { reduce { state -> state.copy(progressBarState = it) } })
	}

	private fun loadPaymentOptions() {
		// A null result only sets isActive to false, keeping earlier loan details and options in
		// state.
		executeUseCase(useCase = getPaymentOptionsUseCase.invokeFlow(Unit),
			onSuccess = { options ->
				if (options == null) markInactive() else updateLoanDetails(options)
			},
			onLoading = { withProgressBar(it) })
	}

	private fun withProgressBar(progressBar: LoginState) {
		reduce { it.copy(progressBarState = progressBar) }
	}

	private fun markInactive() {
		reduce { it.copy(isActive = false) }
	}

	private fun updateLoanDetails(options: PaymentOptions) {
		reduce {
			it.copy(loanDetails = options.loan, isActive = true, paymentOptions = options.paymentOptions)
		}
	}

	private fun navigateToContactUs() {
		sendNavigation { contactUsDestination() }
	}

	private fun contactUsDestination(): Destination {
		return Destination.Screen.ContactUs
	}

	private fun selectPaymentOption(option: PaymentOption) {
		// The option's amount text fills the field; typing afterwards clears the selection through
		// applyPaymentAmount.
		reduce { it.copy(paymentAmount = option.amount, selectedPaymentOption = option) }
	}

	private fun updatePaymentAmount(amount: String) {
		applyPaymentAmount(amount)
	}

	private fun applyPaymentAmount(amount: String) {
		reduce { it.copy(paymentAmount = amount, selectedPaymentOption = null) }
	}

	companion object {
		private const val TAG = "PaymentVM"
	}
}
