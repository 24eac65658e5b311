package app.chat.holder2

import app.chat.log.SdkFacade
import app.chat.ui.MessageViewHelper

/**
 * A function object that returns the shared MessageViewHelper from SdkFacade dependencies, usable
 * with lazy.
 */
internal object ButtonDimensionsProvider : (() -> MessageViewHelper) {
    override operator fun invoke(): MessageViewHelper = SdkFacade.dependencies.messageViewHelper.value
}
