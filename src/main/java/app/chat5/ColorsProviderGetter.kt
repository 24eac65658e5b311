/*
 * Returns the SDK container's current colors provider value on each call.
 */
package app.chat5

import app.chat.log.SdkFacade
import app.chat.theme.ColorsProvider

object ColorsProviderGetter : () -> ColorsProvider {
    override fun invoke() = SdkFacade.dependencies.colorsProvider.value
}
