/*
 * Loan screen events; LoanViewModel.handleEvent turns each one into a details load or a
 * navigation.
 */
package app.loan

import app.core.UiEvent

sealed class LoanEvent : UiEvent {
    data object LoadInfo : LoanEvent()
    data object OnPayNowClick : LoanEvent()
    data object OnContactUsClick : LoanEvent()
    data object OnNetworkRetry : LoanEvent()
}
