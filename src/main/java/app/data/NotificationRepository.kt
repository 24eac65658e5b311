/*
 * Maps between Room rows and the Notification model: reads turn createdAt from epoch millis into a
 * date-time and decode the JSON payload, save does the reverse, and the mark and delete calls pass
 * straight to the DAO.
 */
package app.data

import app.data.dao.NotificationDao
import app.datetime.dateTimeFromMillis
import app.datetime.toEpochMillis
import app.model.Notification
import app.serialization2.JsonMapConverter
import kotlinx.coroutines.flow.Flow
import group.sunfinance.app.db.entities.Notification as NotificationRow

/** The stored push notifications (the Notification table), newest first; payload kept as JSON. */
class NotificationRepository(private val dao: NotificationDao) {
    /**
     * The same converter encodes on save and decodes on load, so a payload goes both ways through
     * one JSON format.
     */
    private val converter = JsonMapConverter()

    suspend fun loadAll(): List<Notification> = dao.getAll().map { it.toModel() }

    suspend fun loadById(id: Long): Notification? = dao.getById(id)?.toModel()

    suspend fun markAsRead(id: Long) = dao.markAsRead(id)

    suspend fun markAllAsRead() = dao.markAllAsRead()

    suspend fun deleteById(id: Long) = dao.deleteById(id)

    suspend fun deleteAll() = dao.deleteAll()

    suspend fun save(notification: Notification) {
        // userId is stored as null, and the DAO's insert does not bind the id column, so the
        // stored row gets a database-assigned id.
        dao.insert(
            NotificationRow(notification.id, null, notification.title, notification.message,
                notification.createdAt.toEpochMillis(), converter.encodeMap(notification.payload), notification.read),
        )
    }

    /** The number of unread notifications (the badge), again after every change. */
    fun getNotifications(): Flow<Long> = dao.countUnread()

    private fun NotificationRow.toModel() =
        Notification(id, title, message, dateTimeFromMillis(createdAt), read, converter.decodeMap(payload))
}
