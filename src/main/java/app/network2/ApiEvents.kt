package app.network2

/** Sent on the EventBus when the backend reports the app's API version as deprecated: the forced upgrade. */
val ReportDeprecatedApi = app.update.AppUpdateEvent()

/** Sent on the EventBus when a request was refused for its token (401): the session ends. */
class ReportTokenRevoked : app.events.LogoutEvent()
