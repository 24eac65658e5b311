/*
 * A serializable request body that carries a single payment amount as a Double.
 */
package payment.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("group.sunfinance.feature.loan.data.api.PaymentRequest")
data class PaymentRequest(
    val amount: Double,
)
