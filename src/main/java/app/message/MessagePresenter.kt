package app.message

import app.core.MessageType

/** Shows a message to the user (app.logging2.ToastMessagePresenter shows it as a toast). */
interface MessagePresenter {
    fun present(message: MessageType)
}
