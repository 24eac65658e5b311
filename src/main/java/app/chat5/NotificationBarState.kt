package app.chat5

/** What the notification bar shows: nothing, or a notification ([Visible]). */
sealed class NotificationBarState {
    data object Hidden : NotificationBarState()
}
