package app.chat4

import app.chat.log.SdkLogger

class ThrowableHandlerReference(private val receiver: SdkLogger) {
    /**
     * Lets the logger's debugThrowable be passed as a suspend callback.
     */
    suspend operator fun invoke(throwable: Throwable) {
        receiver.debug(throwable)
    }
}
