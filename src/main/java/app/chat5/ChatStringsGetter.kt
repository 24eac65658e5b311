package app.chat5

import app.chat.log.SdkFacade
import app.chat.theme.ExtraColors

object ChatStringsGetter : Function0<ExtraColors> {
    override fun invoke(): ExtraColors {
        // Reads the current texts at call time; later changes need another call.
        return SdkFacade.dependencies.extraColors.value
    }
}
