package app.chat.holder2

import app.chat.log.SdkFacade
import app.chat.theme.ExtraColors

/**
 * Usable directly as a lazy initializer; each call returns dependencies.extraColors.value.
 */
internal object ThemeSupplierB : (() -> ExtraColors) {
    override operator fun invoke(): ExtraColors = SdkFacade.dependencies.extraColors.value
}
