package app.ui2

import app.chat.theme.ColorsProvider
import app.chat.log.SdkFacade

/**
 * Resolves the chat input's styles (the one colours provider), forcing its lazy on first call.
 */
object ChatInputStylesGetter : () -> ColorsProvider {

    override fun invoke(): ColorsProvider = SdkFacade.dependencies.colorsProvider.value
}
