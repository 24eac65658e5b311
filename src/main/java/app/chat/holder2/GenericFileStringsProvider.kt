package app.chat.holder2

import app.chat.log.SdkFacade
import app.chat.theme.StringsProvider

/**
 * Usable directly as a lazy initializer; each call returns dependencies.stringsProvider.value.
 */
internal object GenericFileStringsProvider : (() -> StringsProvider) {
    override operator fun invoke(): StringsProvider = SdkFacade.dependencies.stringsProvider.value
}
