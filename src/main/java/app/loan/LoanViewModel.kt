package app.loan

import app.loan.api.LoanFetchUseCase

import app.mvi.BaseViewModel

import app.core.UiEvent

class LoanViewModel(private val getLoanDetailsUseCase: LoanFetchUseCase) :
    BaseViewModel<LoanState>() {

    override fun getInitialState() = LoanState()

    override fun render(event: UiEvent) {
        // Only LoanEvent is accepted; any other UiEvent fails this cast.
        handleEvent(event as LoanEvent)
    }

    private fun loadLoanDetails() {
        executeUseCase(
            useCase = getLoanDetailsUseCase.execute(Unit),
            onResult = { loanDetails ->
                setState {
                    // A null result clears the details and marks the loan inactive.
                    copy(
                        loanDetails = loanDetails,
                        isActive = loanDetails != null
                    )
                }
            },
            onProgress = {
                setState {
                    // Progress updates change only the progress bar state and keep loaded details.
                    copy(
                        progressBarState = it
                    )
                }
            }
        )
    }

    private fun navigateToContactUs() = sendUseCase { LoanNavigation.Screen.ToContactUsScreen }

    private fun navigateToPayment() = sendUseCase { LoanNavigation.Screen.ToPaymentScreen }

    fun handleEvent(event: LoanEvent) {
        // A retry after a network failure reruns the initial load.
        when (event) {
            is LoanEvent.LoadInfo,
            is LoanEvent.OnNetworkRetry -> loadLoanDetails()

            is LoanEvent.OnPayNowClick -> navigateToPayment()

            is LoanEvent.OnContactUsClick -> navigateToContactUs()
        }
    }

}
