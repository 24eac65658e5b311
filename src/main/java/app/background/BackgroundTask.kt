package app.background

/** Work started once at app start by BackgroundTaskManager. */
interface BackgroundTask {
    fun start()
}
