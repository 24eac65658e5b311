/*
 * A lazy initializer that fetches the shared colours provider for message bubbles.
 */
package app.ui2

import app.chat.theme.ColorsProvider
import app.chat.log.SdkFacade

object BubbleColorsGetter : () -> ColorsProvider {

    override fun invoke(): ColorsProvider = SdkFacade.dependencies.colorsProvider.value
}
