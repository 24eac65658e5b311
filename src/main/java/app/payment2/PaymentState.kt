package app.payment2

import app.loan.model.LoanDetails
import app.loan.model.PaymentOption
import app.state.LoginState
import app.mvi.UiState

/**
 * paymentAmount holds raw user text, parsed only on submit; isActive turns false when loading
 * returns no options and true again when a later load returns them.
 */
data class PaymentState(
	val loanDetails: LoanDetails? = null,
	val isActive: Boolean = true,
	val paymentOptions: List<PaymentOption> = emptyList(),
	val paymentAmount: String = "",
	val selectedPaymentOption: PaymentOption? = null,
	val progressBarState: LoginState = LoginState.Idle,
) : UiState
