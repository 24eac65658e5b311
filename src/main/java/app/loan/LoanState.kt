/*
 * Loan screen state; isActive starts true and stays true until a load returns null details.
 */
package app.loan

import app.loan.model.LoanDetails

import app.state.LoginState

import app.core.ViewState

data class LoanState(
    val loanDetails: LoanDetails? = null,
    val isActive: Boolean = true,
    val progressBarState: LoginState = LoginState.Idle
) : ViewState
