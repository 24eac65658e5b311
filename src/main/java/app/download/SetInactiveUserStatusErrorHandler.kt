package app.download

import app.chat.log.SdkLogger

class SetInactiveUserStatusErrorHandler {
    suspend operator fun invoke(error: Throwable) {
        // Only logs the failure; the error is not rethrown to the collector.
        SdkLogger.errorWithThrowable("set inactive userStatus error", error)
    }
}
