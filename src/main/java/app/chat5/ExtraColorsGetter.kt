package app.chat5

import app.chat.log.SdkFacade
import app.chat.theme.ExtraColors

object ExtraColorsGetter : Function0<ExtraColors> {
    override fun invoke(): ExtraColors {
        // Reads the current colors at call time; later changes need another call.
        return SdkFacade.dependencies.extraColors.value
    }
}
