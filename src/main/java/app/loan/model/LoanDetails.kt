/*
 * Immutable snapshot of one loan: its identifiers, status, issue, due and next-payment dates,
 * Double money totals and dpd.
 */
package app.loan.model

import kotlinx.datetime.LocalDate

data class LoanDetails(
    val id: Long,
    val number: String,
    val status: String,
    val issueDate: LocalDate,
    val dueDate: LocalDate,
    val nextPaymentDate: LocalDate,
    val totalOutstanding: Double,
    val totalDue: Double,
    val totalCharged: Double,
    val totalPaid: Double,
    val totalPastDue: Double,
    val dpd: Int,
)
