package app.loan.data

import app.loan.model.LoanDetails
import app.loan.model.PaymentOptions

/** The loan endpoints: the active loan, its payment options, and a payment request. */
interface LoanRepository {
    suspend fun getLoanDetails(): LoanDetails
    suspend fun getPaymentOptions(): PaymentOptions
    suspend fun requestPayment(amount: Double)
}
