package app.events

/** The same upgrade event under the name the agent login collects. */
typealias UpgradeAppEvent = app.update.AppUpdateEvent
