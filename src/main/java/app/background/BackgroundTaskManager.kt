/*
 * Logs how many background tasks it holds and their class names when constructed, then starts each
 * one in list order through startAll.
 */
package app.background

import co.touchlab.kermit.Logger

class BackgroundTaskManager(private val tasks: List<BackgroundTask>) {

    init {
        val message = "BackgroundTaskManager initialized with: ${tasks.size} tasks, ${
            tasks.joinToString(", ") { it::class.simpleName.toString() }
        }"
        Logger.d(message)
    }

    fun startAll() {
        tasks.forEach { it.start() }
    }
}
