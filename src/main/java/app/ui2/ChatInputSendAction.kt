/*
 * Recomputes the input's button visibility from the edit text's current contents.
 */
package app.ui2

import ai.priledex.ui.view.ChatInputView

internal class ChatInputSendAction(private val view: ChatInputView) : () -> Unit {

    override fun invoke() {
        view.updateButtonVisibility(view.binding.inputEditText.text.toString())
    }
}
