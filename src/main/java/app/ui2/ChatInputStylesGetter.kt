package app.ui2

import app.ui.ChatInputViewStyles
import app.chat.log.SdkFacade

/**
 * Resolves the shared chat input styles, forcing their lazy on first call.
 */
object ChatInputStylesGetter : () -> ChatInputViewStyles {

    override fun invoke(): ChatInputViewStyles = SdkFacade.dependencies.chatInputStylesLazy.value
}
