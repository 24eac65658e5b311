package app.loan.model

import Da.j_2

/**
 * amount stays a String; nothing here parses it as a number.
 */
data class PaymentOption(
    val amount: String,
    val unlockedTill: j_2,
    val description: String,
)
