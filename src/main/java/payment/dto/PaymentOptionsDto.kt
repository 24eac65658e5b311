/*
 * Holds a loan and its payment options as received in serialized form and turns them into domain
 * models: toModel converts the loan through toLoanModel and each option through its own toModel,
 * keeping the list order.
 */
package payment.dto

import app.date.CalendarDate
import app.loan.model.PaymentOption
import app.loan.model.PaymentOptions
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("group.sunfinance.feature.loan.data.api.PaymentOptionsDto")
data class PaymentOptionsDto(
    val loan: LoanDto,
    val paymentOptions: List<PaymentOptionDto>
) {
    fun toModel(): PaymentOptions = PaymentOptions(
        loan = loan.toLoanModel(),
        paymentOptions = paymentOptions.map { it.toModel() }
    )

    @Serializable
    @SerialName("group.sunfinance.feature.loan.data.api.PaymentOptionsDto.PaymentOptionDto")
    data class PaymentOptionDto(
        val amount: String,
        val unlockedTill: String,
        val description: String
    ) {
        // Only unlockedTill changes form here, parsed into a CalendarDate; amount stays the text
        // as received.
        fun toModel(): PaymentOption = PaymentOption(
            amount = amount,
            unlockedTill = CalendarDate.parseDate(unlockedTill),
            description = description,
        )
    }
}
