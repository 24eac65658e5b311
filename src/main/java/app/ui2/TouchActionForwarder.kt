/*
 * Relays a touch-up inside the text input to the chat input view.
 */
package app.ui2

import ai.priledex.ui.view.ChatInputView

internal class TouchActionForwarder(private val view: ChatInputView) : () -> Unit {

    override fun invoke() {
        view.onTextInputTouchActionUpInside()
    }
}
