package logging

import co.touchlab.kermit.Logger

/** Plain messages to the shared Kermit logger. */
object AppLog {
    fun log(message: String) = Logger.d(message)
}

fun getLogger(): AppLog = AppLog
