/*
 * Koin bindings for the loan and payment screens: one shared repository, use cases rebuilt on each
 * request, two view models and one version fetcher, with each argument resolved by get().
 */
package app.loan.di

import app.loan.LoanViewModel
import app.loan.api.MakePaymentUseCase
import app.loan.api.GetLoanDetailsUseCase
import app.loan.api.GetPaymentOptionsUseCase
import app.loan.data.LoanRepository
import app.payment2.PaymentViewModel
import app.versionfetch.AppVersionFetcher
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import payment.dto.LoanRepositoryImpl

/** Loan, payment and the app-version reader. */
val loanModule = module {
    // Bound as LoanRepository, so every request for that interface gets this one instance.
    single<LoanRepository> { LoanRepositoryImpl(get(), get()) }
    factory { GetLoanDetailsUseCase(get()) }
    factory { GetPaymentOptionsUseCase(get()) }
    factory { MakePaymentUseCase(get()) }
    viewModel { LoanViewModel(get()) }
    viewModel { PaymentViewModel(get(), get()) }
    single { AppVersionFetcher(get()) }
}
