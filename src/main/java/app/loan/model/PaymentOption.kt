/*
 * One payment choice: an amount as text, an unlockedTill date and a description.
 */
package app.loan.model

import kotlinx.datetime.LocalDate

data class PaymentOption(
    val amount: String,
    val unlockedTill: LocalDate,
    val description: String,
)
