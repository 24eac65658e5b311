package app.notification2

/**
 * Closed set of notification actions; the object cases carry no data, the others one Long.
 */
sealed class NotificationAction {
	data object OnNetworkRetry : NotificationAction()
	data class OnNotificationClick(val value: Long) : NotificationAction()
	data class DeleteNotification(val value: Long) : NotificationAction()
	data object MarkAllAsRead : NotificationAction()
	data object GetNotifications : NotificationAction()
	data class GetNotification(val value: Long) : NotificationAction()
	data object DeleteAllNotifications : NotificationAction()
	data object DismissError : NotificationAction()
}
