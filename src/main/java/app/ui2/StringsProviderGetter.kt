package app.ui2

import app.chat.theme.StringsProvider
import app.chat.log.SdkFacade

/**
 * Resolves the shared chat texts, forcing their lazy on first call.
 */
object StringsProviderGetter : () -> StringsProvider {

    override fun invoke(): StringsProvider = SdkFacade.dependencies.stringsProvider.value
}
