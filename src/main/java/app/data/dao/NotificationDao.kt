/*
 * Runs each query on a connection from performSuspending or createFlow, binding arguments by
 * 1-based index and reading columns in the order of SELECT. Reads ask for a read-only connection
 * with no transaction, and writes ask for a writer connection inside a transaction.
 */
package app.data.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import group.sunfinance.app.db.entities.Notification
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/** The Notification table: the push notifications kept for the list, newest first. */
interface NotificationDao {
    suspend fun insert(notification: Notification): Long

    suspend fun getAll(): List<Notification>

    suspend fun getById(id: Long): Notification?

    suspend fun markAsRead(id: Long)

    suspend fun markAllAsRead()

    suspend fun deleteById(id: Long)

    suspend fun deleteAll()

    /** The number of unread notifications, again after every change of the table. */
    fun countUnread(): Flow<Long>
}

/** NotificationDao's implementation, as AppDatabase_Impl names it. */
class NotificationDao_Impl(private val db: RoomDatabase) : NotificationDao {
    /**
     * Binds each Long argument to the placeholders in order, 1, 2 and so on; a statement with no
     * placeholders, as in markAllAsRead, takes no arguments.
     */
    private suspend fun write(sql: String, vararg args: Long) = performSuspending(db, false, true) { connection ->
        connection.prepare(sql).use { s -> args.forEachIndexed { i, v -> s.bindLong(i + 1, v) }; s.step() }
        // Returns Unit, so the DAO methods built on write return Unit instead of the step result.
        Unit
    }

    /**
     * Steps until no row is left, so a filter that matches nothing gives an empty list.
     */
    private fun SQLiteConnection.list(sql: String, vararg args: Long): List<Notification> = prepare(sql).use { s ->
        args.forEachIndexed { i, v -> s.bindLong(i + 1, v) }
        buildList { while (s.step()) add(s.toNotification()) }
    }

    /**
     * Column indexes follow SELECT: 0 id, 1 userId, 2 title, 3 message, 4 createdAt, 5 payload, 6
     * read. Only userId and payload may be NULL, and read is true for any nonzero value.
     */
    private fun SQLiteStatement.toNotification() = Notification(getLong(0), if (isNull(1)) null else getText(1), getText(2), getText(3),
        getLong(4), if (isNull(5)) null else getText(5), getLong(6) != 0L)

    /**
     * The id column is left out so SQLite assigns it, and the returned value is that new row's id.
     */
    override suspend fun insert(notification: Notification): Long = performSuspending(db, false, true) { connection ->
        connection.prepare("INSERT INTO `Notification` (`userId`,`title`,`message`,`createdAt`,`payload`,`read`) VALUES (?,?,?,?,?,?)").use { s ->
            notification.userId?.let { s.bindText(1, it) } ?: s.bindNull(1)
            s.bindText(2, notification.title)
            s.bindText(3, notification.message)
            s.bindLong(4, notification.createdAt)
            notification.payload?.let { s.bindText(5, it) } ?: s.bindNull(5)
            // read is stored as 1 for true and 0 for false, which is what the unread count and the
            // mark queries compare against.
            s.bindLong(6, if (notification.read) 1 else 0)
            s.step()
        }
        getLastInsertedRowId(connection)
    }

    override suspend fun getAll(): List<Notification> = performSuspending(db, true, false) { it.list("$SELECT ORDER BY `createdAt` DESC") }

    /**
     * Reuses list and keeps the first row, so an unknown id gives null.
     */
    override suspend fun getById(id: Long): Notification? = performSuspending(db, true, false) { it.list("$SELECT WHERE `id` = ?", id).firstOrNull() }

    override suspend fun markAsRead(id: Long) = write("UPDATE `Notification` SET `read` = 1 WHERE `id` = ?", id)

    override suspend fun markAllAsRead() = write("UPDATE `Notification` SET `read` = 1")

    override suspend fun deleteById(id: Long) = write("DELETE FROM `Notification` WHERE `id` = ?", id)

    override suspend fun deleteAll() = write("DELETE FROM `Notification`")

    /**
     * createFlow watches only the Notification table, so changes to other tables do not run the
     * count again.
     */
    override fun countUnread(): Flow<Long> = createFlow(db, false, arrayOf("Notification")) { connection ->
        connection.prepare("SELECT COUNT(*) FROM `Notification` WHERE `read` = 0").use { it.step(); it.getLong(0) }
    }

    companion object {
        /**
         * Shared column list; toNotification depends on this exact column order.
         */
        private const val SELECT = "SELECT `id`, `userId`, `title`, `message`, `createdAt`, `payload`, `read` FROM `Notification`"
        val requiredConverters: List<KClass<*>> = emptyList()
    }
}
