package app.ui2

import app.chat.theme.ColorsProvider
import app.chat.log.SdkFacade

/**
 * Resolves the main chat styles (the one colours provider), forcing its lazy on first call.
 */
object ChatStylesGetter : () -> ColorsProvider {

    override fun invoke(): ColorsProvider = SdkFacade.dependencies.colorsProvider.value
}
