package app.chat5

import app.chat.log.SdkFacade
import chat.message.ExtraColors

object SdkStateProvider : Function0<ExtraColors> {
    override fun invoke(): ExtraColors {
        // Reads the current colors at call time; later changes need another call.
        return SdkFacade.getDependencies().extraColors.value
    }
}
