/*
 * Passes each action-button click to the bubble's onActionButtonClick callback.
 */
package app.ui2

import app.chat.model.ActionButtonModel

class ActionClickForwarder(private val messageBubble: MessageBubbleView) : (ActionButtonModel) -> Unit {

    override fun invoke(actionModel: ActionButtonModel) {
        // The property is read on each click, so a handler assigned later still gets clicks.
        messageBubble.onActionButtonClick(actionModel)
    }
}
