/*
 * Opens AppDatabase through DatabaseBuilderFactory with the Android SQLite driver. It checks the
 * Notification and RefreshToken DAOs, DatabaseInitializer.clearUserData, and the 1→2 migration of
 * a database file written by hand. Each opened database is kept in db so close() can release it
 * after the test; close() does nothing when the test opened none.
 */
package core

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.test.core.app.ApplicationProvider
import app.di5.DatabaseInitializer
import group.sunfinance.app.db.AppDatabase
import group.sunfinance.app.db.entities.Notification
import group.sunfinance.app.db.entities.RefreshToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import persistence.DatabaseBuilderFactory

/** The hand-written Room database: open, migrate 1->2, and the Notification and RefreshToken DAOs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private var db: AppDatabase? = null

    private fun open() = DatabaseBuilderFactory(context).builder().setDriver(AndroidSQLiteDriver()).build().also { db = it }

    @After
    fun close() { db?.close() }

    @Test
    fun daosWriteAndQueryAndUserDataIsCleared() = runBlocking {
        val db = open()
        DatabaseInitializer(db).initialize()
        val notifications = db.getNotificationDao()
        val first = notifications.insert(Notification(userId = "u", title = "A", message = "a", createdAt = 1, payload = null, read = false))
        notifications.insert(Notification(userId = null, title = "B", message = "b", createdAt = 2, payload = "{}", read = false))
        // B (createdAt 2) is listed before A (createdAt 1). Both are unread, so the count is 2.
        assertEquals(listOf("B", "A"), notifications.getAll().map { it.title })
        assertEquals(2L, notifications.countUnread().first())
        // The unread count follows each change of the table.
        val counts = mutableListOf<Long>()
        // The watcher runs on Default. The first wait makes sure it has its initial count before
        // markAsRead changes the table.
        val watch = launch(Dispatchers.Default) { notifications.countUnread().collect { counts += it } }
        withTimeout(5_000) { while (counts.isEmpty()) delay(10) }
        notifications.markAsRead(first)
        withTimeout(5_000) { while (counts.last() != 1L) delay(10) }
        // Cancelled here because runBlocking would otherwise wait for the endless collection.
        watch.cancel()
        assertTrue(notifications.getById(first)!!.read)
        assertEquals(1L, notifications.countUnread().first())
        notifications.deleteById(first)
        assertNull(notifications.getById(first))

        val tokens = db.getRefreshTokenDao()
        // Both rows share userId u, and load returns the second one, rt-2 with 20.
        tokens.insert(RefreshToken("u", "rt-1", 10))
        tokens.insert(RefreshToken("u", "rt-2", 20))
        assertEquals(RefreshToken("u", "rt-2", 20), tokens.load())

        // clearUserData empties both the token table and the notification table.
        DatabaseInitializer(db).clearUserData()
        assertNull(tokens.load())
        assertEquals(emptyList<Notification>(), notifications.getAll())
    }

    @Test
    fun versionOneFileIsMigratedKeepingItsRows() = runBlocking {
        // The parent directory is created first, since openOrCreateDatabase does not create it.
        val file = context.getDatabasePath(DatabaseBuilderFactory.DATABASE_NAME).apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            // The version 1 schema is written by hand, with one token row.
            it.execSQL("CREATE TABLE `RefreshToken` (`userId` TEXT NOT NULL, `value` TEXT NOT NULL, `expiresAt` INTEGER NOT NULL, PRIMARY KEY(`userId`))")
            it.execSQL("CREATE TABLE `SyncInfo` (`id` TEXT NOT NULL, `lastSyncedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            it.execSQL("CREATE TABLE `Notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `payload` TEXT, `read` INTEGER NOT NULL)")
            it.execSQL("INSERT INTO `RefreshToken` VALUES (?, ?, ?)", arrayOf<Any>("u", "rt-old", 5L))
            // Marking the file as version 1 makes open() run the 1→2 migration.
            it.version = 1
        }
        val db = open()
        // The old token row survives, and the Notification table is readable with no unread rows.
        assertEquals(RefreshToken("u", "rt-old", 5), db.getRefreshTokenDao().load())
        assertEquals(0L, db.getNotificationDao().countUnread().first())
    }
}
