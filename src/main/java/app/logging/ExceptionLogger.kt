package app.logging

import m4.j_2
import m4.p_2

/**
 * Forwards exception context and exceptions to j_2.c, at Debug and Error level respectively, under
 * the "ExceptionLogger" tag.
 */
object ExceptionLogger : ExceptionListener {
    override fun logContext(context: Map<String, Any?>) {
        val logger = j_2.c
        val text = "Exception context attached: $context"
        // Context is written only when logger.a().a() is not above p_2.Debug.
        if (logger.a().a() <= p_2.Debug) {
            logger.c(p_2.Debug, "ExceptionLogger", null, text)
        }
    }

    override fun logException(message: String, throwable: Throwable) {
        val logger = j_2.c
        val text = "Exception occurred: $message"
        // The throwable goes to the logger along with the text, so its stack trace is kept with
        // the message.
        if (logger.a().a() <= p_2.Error) {
            logger.c(p_2.Error, "ExceptionLogger", throwable, text)
        }
    }
}
