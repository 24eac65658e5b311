/*
 * The default click callback of MessageBubbleView, which ignores every click.
 */
package app.ui2

import app.chat.model.ActionButtonModel

object ActionClickNoop : (ActionButtonModel) -> Unit {

    override fun invoke(actionModel: ActionButtonModel) = Unit
}
