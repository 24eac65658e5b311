/*
 * Returns the same shared colours provider from the SDK dependencies on every call.
 */
package app.ui2

import app.chat.theme.ColorsProvider
import app.chat.log.SdkFacade

object PrimaryColorSchemeGetter : () -> ColorsProvider {

    override fun invoke(): ColorsProvider = SdkFacade.dependencies.colorsProvider.value
}
