package app.logging

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity

/**
 * Forwards exception context and exceptions to the shared Kermit Logger, at Debug and Error level respectively, under
 * the "ExceptionLogger" tag.
 */
object ExceptionLogger : ExceptionListener {
    override fun logContext(context: Map<String, Any?>) {
        val logger = Logger
        val text = "Exception context attached: $context"
        // Context is written only when the minimum severity is not above Debug.
        if (logger.config.minSeverity <= Severity.Debug) {
            logger.processLog(Severity.Debug, "ExceptionLogger", null, text)
        }
    }

    override fun logException(message: String, throwable: Throwable) {
        val logger = Logger
        val text = "Exception occurred: $message"
        // The throwable goes to the logger along with the text, so its stack trace is kept with
        // the message.
        if (logger.config.minSeverity <= Severity.Error) {
            logger.processLog(Severity.Error, "ExceptionLogger", throwable, text)
        }
    }
}
