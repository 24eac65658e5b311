package payment.dto

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable
import app.loan.model.LoanDetails

/** Raw JSON wire shape of a loan. */
@Serializable
data class LoanDto(
    val id: Long,
    val number: String,
    val status: String,
    val issueDate: String,
    val dueDate: String,
    val nextPaymentDate: String,
    /** Monetary fields arrive as strings on the wire; converted to Double in [toLoanModel]. */
    val totalOutstanding: String,
    val totalDue: String,
    val totalCharged: String,
    val totalPaid: String,
    val totalPastDue: String,
    val dpd: Int,
) {
    /** Converts the DTO to the [LoanDetails] domain model. */
    fun toLoanModel(): LoanDetails = LoanDetails(
        id = id,
        number = number,
        status = status,
        issueDate = LocalDate.parse(issueDate),
        dueDate = LocalDate.parse(dueDate),
        nextPaymentDate = LocalDate.parse(nextPaymentDate),
        totalOutstanding = totalOutstanding.toDouble(),
        totalDue = totalDue.toDouble(),
        totalCharged = totalCharged.toDouble(),
        totalPaid = totalPaid.toDouble(),
        totalPastDue = totalPastDue.toDouble(),
        dpd = dpd,
    )
}
