/*
 * Hands the SDK's shared ColorsProvider to lazy, reading dependencies.colorsProvider when invoked.
 */
package app.chat.holder2

import app.chat.log.SdkFacade
import app.chat.theme.ColorsProvider

internal object AnnouncementColorsProvider : (() -> ColorsProvider) {
    override operator fun invoke(): ColorsProvider = SdkFacade.dependencies.colorsProvider.value
}
