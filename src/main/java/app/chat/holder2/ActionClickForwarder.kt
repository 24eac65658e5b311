/*
 * Adapts a one-argument button callback into the holder's onActionButtonClick, pairing each click
 * with the template captured at construction.
 */
package app.chat.holder2

import app.chat.model.ActionButtonModel
import chat.message.ActionButtonsTemplate

class ActionClickForwarder(
    private val owner: ActionButtonViewHolder,
    private val item: ActionButtonsTemplate
) : (ActionButtonModel) -> Unit {

    override fun invoke(actionButton: ActionButtonModel) {
        owner.onActionButtonClick(item, actionButton)
    }
}
