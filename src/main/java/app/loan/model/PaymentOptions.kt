/*
 * Pairs one loan's details with its list of payment options.
 */
package app.loan.model

data class PaymentOptions(
    val loan: LoanDetails,
    val paymentOptions: List<PaymentOption>,
)
