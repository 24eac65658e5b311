/*
 * Supplies the shared ColorsProvider by reading the SDK dependencies' colorsProvider value each
 * time it is invoked.
 */
package app.chat.holder2

import app.chat.log.SdkFacade
import app.chat.theme.ColorsProvider

internal object SectionHeaderColorsProvider : () -> ColorsProvider {

    override fun invoke(): ColorsProvider {
        return SdkFacade.dependencies.colorsProvider.value
    }
}
