/*
 * Returns the shared colours provider from the SDK dependencies, the same one as
 * PrimaryColorSchemeGetter.
 */
package app.ui2

import app.chat.theme.ColorsProvider
import app.chat.log.SdkFacade

object SecondaryColorSchemeGetter : () -> ColorsProvider {

    override fun invoke(): ColorsProvider = SdkFacade.dependencies.colorsProvider.value
}
