/*
 * A lazy initializer that fetches the shared message view helper from the SDK dependencies.
 */
package app.ui2

import app.chat.ui.MessageViewHelper
import app.chat.log.SdkFacade

internal object MessageViewHelperGetter : () -> MessageViewHelper {

    override fun invoke(): MessageViewHelper = SdkFacade.dependencies.messageViewHelper.value
}
