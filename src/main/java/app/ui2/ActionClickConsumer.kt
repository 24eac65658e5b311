/*
 * An action-button click callback that ignores every click it receives.
 */
package app.ui2

import app.chat.model.ActionButtonModel

object ActionClickConsumer : (ActionButtonModel) -> Unit {

    override fun invoke(actionModel: ActionButtonModel) = Unit
}
