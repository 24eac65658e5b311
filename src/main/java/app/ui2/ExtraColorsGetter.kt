package app.ui2

import app.chat.theme.ExtraColors
import app.chat.log.SdkFacade

/**
 * Resolves the shared extra colors, forcing their lazy on first call.
 */
object ExtraColorsGetter : () -> ExtraColors {

    override fun invoke(): ExtraColors = SdkFacade.dependencies.extraColors.value
}
