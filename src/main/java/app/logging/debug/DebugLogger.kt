package app.logging.debug

import app.logger.AppLogger
import co.touchlab.kermit.Logger

/** Writes the app log to Kermit at Debug level. */
object DebugLogger : AppLogger {
    override fun log(message: String) = Logger.d(message, tag = "App")
}
