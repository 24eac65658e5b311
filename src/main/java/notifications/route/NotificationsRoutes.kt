package notifications.route

import kotlinx.serialization.Serializable

/** The notifications list. */
@Serializable
data object NotificationsRoute

/** One notification's detail. */
@Serializable
data class NotificationDetailRoute(val id: Long)
