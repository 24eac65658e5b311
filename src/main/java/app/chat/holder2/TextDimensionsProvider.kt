/*
 * Supplies the shared MessageViewHelper by reading the SDK dependencies' messageViewHelper value
 * each time it is invoked.
 */
package app.chat.holder2

import app.chat.log.SdkFacade
import app.chat.ui.MessageViewHelper

internal object TextDimensionsProvider : () -> MessageViewHelper {

    override fun invoke(): MessageViewHelper {
        return SdkFacade.dependencies.messageViewHelper.value
    }
}
