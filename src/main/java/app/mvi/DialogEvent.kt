package app.mvi

import app.core.UiEvent

/** A dialog a view model asks its screen to show. */
sealed class DialogEvent : UiEvent {
    data class PaymentDialog(val title: String, val description: String, val onDismiss: () -> Unit) : DialogEvent()
}
