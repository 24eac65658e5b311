/*
 * Use case that saves one notification through the repository passed to its constructor. The call
 * suspends until save returns.
 */
package app.notification

import app.data.NotificationRepository
import app.model.Notification

class AddNotificationUseCase(
    private val notificationRepository: NotificationRepository
) {
    /**
     * Saves the given notification through the repository.
     */
    suspend fun addNotification(notification: Notification) {
        notificationRepository.save(notification)
    }
}
