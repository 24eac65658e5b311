package model

/** A message DefaultScreenUI shows: a dialog, an info sheet, a retry dialog for an error, or a snackbar. */
sealed class UIComponent {
    data class Dialog(val title: String, val description: String, val onConfirm: (() -> Unit)? = null, val onDismiss: (() -> Unit)? = null) : UIComponent()

    data class Info(val info: InfoMessage, val onDismiss: (() -> Unit)? = null) : UIComponent()

    data class Error(val reason: app.model.FailureReason) : UIComponent()

    data class Snackbar(val message: String) : UIComponent()

    data class InfoMessage(val title: String, val message: String, val details: String? = null)
}
