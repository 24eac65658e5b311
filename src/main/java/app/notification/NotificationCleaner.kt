package app.notification

import app.data.NotificationRepository
import app.model.Notification

class NotificationCleaner(
    private val notificationRepository: NotificationRepository
) {
    /**
     * Only saves the given notification through the repository; nothing is deleted here.
     */
    suspend fun clearNotifications(notification: Notification) {
        notificationRepository.save(notification)
    }
}
