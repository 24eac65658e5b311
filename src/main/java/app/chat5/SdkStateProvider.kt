package app.chat5

import app.chat.log.SdkFacade
import app.chat.theme.StringsProvider

object SdkStateProvider : Function0<StringsProvider> {
    override fun invoke(): StringsProvider {
        // Reads the current colors at call time; later changes need another call.
        return SdkFacade.dependencies.extraColors.value
    }
}
