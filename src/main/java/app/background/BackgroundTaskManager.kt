package app.background

import co.touchlab.kermit.Logger as Logger2
import co.touchlab.kermit.Severity as LogLevel

class BackgroundTaskManager(private val tasks: List<BackgroundTask>) {

    init {
        val logger = Logger2.Companion
        // The name list is built even when Debug is filtered out. Anonymous task classes show as
        // null.
        val message = "BackgroundTaskManager initialized with: ${tasks.size} tasks, ${
            tasks.joinToString(", ") { it::class.simpleName.toString() }
        }"
        val tag = logger.tag
        val severity = LogLevel.Debug
        if (logger.config.minSeverity <= severity) {
            logger.log(severity, tag, null, message)
        }
    }

    fun startAll() {
        // Tasks start in list order, and an exception from one stops the rest.
        tasks.forEach { it.start() }
    }
}
