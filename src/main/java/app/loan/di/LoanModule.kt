package app.loan.di

import app.loan.LoanViewModel
import app.loan.api.LoanAmountUseCase
import app.loan.api.LoanFetchUseCase
import app.loan.api.LoanListUseCase
import app.loan.data.LoanRepository
import app.payment2.PaymentViewModel
import app.versionfetch.AppVersionFetcher
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import payment.dto.LoanRepositoryImpl

/** Loan, payment and the app-version reader. */
val loanModule = module {
    single<LoanRepository> { LoanRepositoryImpl(get(), get()) }
    factory { LoanFetchUseCase(get()) }
    factory { LoanListUseCase(get()) }
    factory { LoanAmountUseCase(get()) }
    viewModel { LoanViewModel(get()) }
    viewModel { PaymentViewModel(get(), get()) }
    single { AppVersionFetcher(get()) }
}
