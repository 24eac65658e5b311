package app.update

/** The installed version is below the minimum ([force]) or below the latest. */
data class AppUpdateEvent(val force: Boolean = true)
