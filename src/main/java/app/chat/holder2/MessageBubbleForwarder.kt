/*
 * Adapts a carousel bubble's button callback into the holder's onActionButtonClick, pairing each
 * click with the captured carousel template.
 */
package app.chat.holder2

import app.chat.model.ActionButtonModel
import chat.message.CarouselTemplate

class MessageBubbleForwarder(
    private val owner: HorizontalScrollViewHolder,
    private val item: CarouselTemplate
) : (ActionButtonModel) -> Unit {

    override fun invoke(actionButton: ActionButtonModel) {
        owner.onActionButtonClick(item, actionButton)
    }
}
