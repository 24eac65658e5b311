package app.loan.model

import Da.j_2

/**
 * A data class, so equality and copy cover every listed field.
 */
data class LoanDetails(
    val id: Long,
    val number: String,
    val status: String,
    val issueDate: j_2,
    val dueDate: j_2,
    val nextPaymentDate: j_2,
    val totalOutstanding: Double,
    val totalDue: Double,
    val totalCharged: Double,
    val totalPaid: Double,
    val totalPastDue: Double,
    val dpd: Int,
)
