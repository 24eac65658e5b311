/*
 * Shows app messages as short centered toasts. present sends error messages to showErrorMessage,
 * which uses fixed error colours, and sends debug messages to showDebugMessage, which uses the
 * current theme's colours.
 */
package app.logging2

import app.core.MessageType

import app.message.MessagePresenter

import app.palette.ErrorColors

import app.theme.currentColors

import app.toast.ToastDuration
import app.toast.ToastGravity
import app.toast.show

import app.units.dp

object ToastMessagePresenter : MessagePresenter {

    override fun present(message: MessageType) {
        when (message) {
            is MessageType.ErrorMessage -> { showErrorMessage(message.text()) }
            is MessageType.DebugMessage -> { showDebugMessage(message.text()) }
        }
    }

    fun showDebugMessage(message: String) {
        show(
            message = message,
            gravity = ToastGravity.Center,
            backgroundColor = currentColors.backgroundColor(),
            textColor = currentColors.textColor(),
            duration = ToastDuration.Short,
            topOffset = 16.dp
        )
    }

    fun showErrorMessage(message: String){
        // Unlike the debug toast, no topOffset is passed here, so show's own default value for
        // that parameter applies.
        show(message = message,
            gravity = ToastGravity.Center,
            backgroundColor = ErrorColors.backgroundColor(),
            textColor = ErrorColors.textColor(),
            duration = ToastDuration.Short)
    }
}
