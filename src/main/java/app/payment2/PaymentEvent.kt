package app.payment2

import app.loan.model.PaymentOption
import app.core.UiEvent

/** What the payment screen asks of its view model. */
sealed class PaymentEvent : UiEvent {
    data object Init : PaymentEvent()
    data object Refresh : PaymentEvent()
    data class UpdateAmount(val amount: String) : PaymentEvent()
    data class SelectOption(val option: PaymentOption) : PaymentEvent()
    data object Submit : PaymentEvent()
    data object ContactUs : PaymentEvent()
}
