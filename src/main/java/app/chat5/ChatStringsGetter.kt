package app.chat5

import app.chat.log.SdkFacade
import app.chat.theme.StringsProvider

object ChatStringsGetter : Function0<StringsProvider> {
    override fun invoke(): StringsProvider {
        // Reads the current texts at call time; later changes need another call.
        return SdkFacade.dependencies.stringsProvider.value
    }
}
