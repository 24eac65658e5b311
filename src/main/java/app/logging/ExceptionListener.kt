package app.logging

/** Receives what ExceptionLogHub is told: context values and exceptions. */
interface ExceptionListener {
    fun logContext(context: Map<String, Any?>)

    fun logException(message: String, throwable: Throwable)
}
