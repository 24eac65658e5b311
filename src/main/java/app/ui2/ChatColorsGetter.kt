/*
 * Returns the shared colours provider from the SDK dependencies each time it is called.
 */
package app.ui2

import app.chat.theme.ColorsProvider
import app.chat.log.SdkFacade

object ChatColorsGetter : () -> ColorsProvider {

    override fun invoke(): ColorsProvider = SdkFacade.dependencies.colorsProvider.value
}
