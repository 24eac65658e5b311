package app.logger

/** A plain text log the app writes to (DebugLogger when logging is verbose, else NoOpLogger). */
interface AppLogger {
    fun log(message: String)
}

object NoOpLogger : AppLogger {
    override fun log(message: String) {}
}

/** Holds the AppLogger registered at start-up. */
object LoggerRegistry {
    var logger: AppLogger = NoOpLogger
        private set

    fun register(logger: AppLogger) {
        this.logger = logger
    }
}
