package app.ui2

import app.chat.styles.ChatStyles
import app.chat.log.SdkFacade

/**
 * Resolves the shared main chat styles, forcing their lazy on first call.
 */
object ChatStylesGetter : () -> ChatStyles {

    override fun invoke(): ChatStyles = SdkFacade.dependencies.mainChatStylesLazy.value
}
