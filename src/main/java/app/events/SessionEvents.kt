package app.events

/** Sent on the EventBus when the session has ended and the user must sign in again; ApiService's ReportTokenRevoked is one. */
open class LogoutEvent { companion object : LogoutEvent() }

/** Sent on the EventBus to return to the home screen. */
data object NavigateHomeEvent
