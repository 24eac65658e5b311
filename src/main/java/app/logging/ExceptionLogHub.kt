/*
 * Fans exception context and exceptions out to the listeners last registered; warn, logError and
 * reportException all go through logException, and nothing is sent before setLoggers is called.
 */
package app.logging

object ExceptionLogHub {
    private var loggers: Set<ExceptionListener> = emptySet()

    fun logContext(context: Map<String, Any?>) {
        loggers.forEach { it.logContext(context) }
    }

    fun logException(message: String, throwable: Throwable) {
        loggers.forEach { it.logException(message, throwable) }
    }

    fun warn(message: String, throwable: Throwable) = logException(message, throwable)

    fun logError(message: String, throwable: Throwable) = logException(message, throwable)

    fun reportException(message: String, throwable: Throwable) = logException(message, throwable)

    /**
     * Replaces the current listeners rather than adding to them; duplicates collapse into one.
     */
    fun setLoggers(vararg newLoggers: ExceptionListener) {
        loggers = newLoggers.toSet()
    }
}
