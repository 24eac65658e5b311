package app.notification2

/**
 * Closed set of notification actions; the object cases carry no data, the others one Long.
 */
sealed class NotificationsEvent {
	data object OnNetworkRetry : NotificationsEvent()
	data class OnNotificationClick(val id: Long) : NotificationsEvent()
	data class DeleteNotification(val id: Long) : NotificationsEvent()
	data object MarkAllAsRead : NotificationsEvent()
	data object GetNotifications : NotificationsEvent()
	data class GetNotification(val id: Long) : NotificationsEvent()
	data object DeleteAllNotifications : NotificationsEvent()
	data object DismissError : NotificationsEvent()
}
