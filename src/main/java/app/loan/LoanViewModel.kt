/*
 * Drives the loan screen. render forwards each event to handleEvent. LoadInfo and OnNetworkRetry
 * both start a details load, and the two click events each emit one navigation target. Loads go
 * through executeUseCase: its loading callback writes progressBarState and its success callback
 * stores the details.
 */
package app.loan

import app.loan.api.GetLoanDetailsUseCase

import app.mvi.BaseViewModel

class LoanViewModel(private val getLoanDetailsUseCase: GetLoanDetailsUseCase) :
    BaseViewModel<LoanState, LoanEvent, LoanNavigation>() {

    override fun getInitialState() = LoanState()

    override fun render(event: LoanEvent) {
        handleEvent(event)
    }

    private fun loadLoanDetails() {
        executeUseCase(
            useCase = getLoanDetailsUseCase(Unit),
            onSuccess = { loanDetails ->
                setState {
                    copy(
                        loanDetails = loanDetails,
                        isActive = loanDetails != null
                    )
                }
            },
            onLoading = {
                setState {
                    copy(
                        progressBarState = it
                    )
                }
            }
        )
    }

    private fun navigateToContactUs() = sendNavigation { LoanNavigation.Screen.ToContactUsScreen }

    private fun navigateToPayment() = sendNavigation { LoanNavigation.Screen.ToPaymentScreen }

    fun handleEvent(event: LoanEvent) {
        when (event) {
            is LoanEvent.LoadInfo,
            is LoanEvent.OnNetworkRetry -> loadLoanDetails()

            is LoanEvent.OnPayNowClick -> navigateToPayment()

            is LoanEvent.OnContactUsClick -> navigateToContactUs()
        }
    }

}
