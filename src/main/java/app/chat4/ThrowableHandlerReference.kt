package app.chat4

import app.chat.log.SdkLogger

class ThrowableHandlerReference(private val logger: SdkLogger) {
    /**
     * Lets SdkLogger.debug be passed as a suspend callback.
     */
    suspend operator fun invoke(throwable: Throwable) {
        logger.debug(throwable)
    }
}
