/*
 * Only logs a failed active-status update; the error is neither rethrown nor retried.
 */
package app.download

import app.chat.log.SdkLogger

class SetActiveUserStatusErrorHandler {
    suspend operator fun invoke(error: Throwable) {
        SdkLogger.error("set active userStatus error", error)
    }
}
