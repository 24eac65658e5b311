package app.chat.usecase

import app.chat.log.SdkFacade
import app.chat.model.SdkError

/** Tells the app (SdkFacade's error callback) that the chat could not start. */
class NotifyInitializationErrorOccurredUseCase {
    operator fun invoke() = SdkFacade.onSdkError(SdkError.OUT_OF_ORDER)
}
