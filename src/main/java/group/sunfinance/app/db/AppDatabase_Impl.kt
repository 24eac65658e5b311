/*
 * Concrete Room database for AppDatabase. It builds each DAO the first time it is asked for, names
 * the four tables for clearing and change tracking, and supplies the open delegate that creates,
 * drops and validates the schema at version 2. Room uses the delegate to create the tables for a
 * new file, or to run onPreMigrate, the migrations from createAutoMigrations and onPostMigrate for
 * an older one, and then to check the result with onValidateSchema. onOpen then passes each
 * connection to the invalidation tracker. Table names, column definitions and the identity hash
 * each appear in several places here, and every copy must match.
 */
package group.sunfinance.app.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.data.dao.SyncInfoDao_Impl
import app.data.dao.LocationDao
import app.data.dao.LocationDao_Impl
import app.data.dao.NotificationDao
import app.data.dao.RefreshTokenDao
import app.data.dao.RefreshTokenDao_Impl
import app.data.dao.SyncInfoDao
import app.data.dao.NotificationDao_Impl
import db.migrations.LocationMigration1To2
import kotlin.reflect.KClass

class AppDatabase_Impl : AppDatabase() {
    /**
     * Kotlin's default lazy is synchronized, so each DAO is built once per database instance, on
     * the first getter call, even when several threads call at the same time. Each DAO receives
     * this database as its constructor argument.
     */
    private val notificationDao: Lazy<NotificationDao_Impl> = lazy { createNotificationDaoImpl(this) }
    private val refreshTokenDao: Lazy<RefreshTokenDao_Impl> = lazy { createRefreshTokenDaoImpl(this) }
    private val locationDao: Lazy<LocationDao_Impl> = lazy { createLocationDaoImpl(this) }
    private val syncInfoDao: Lazy<SyncInfoDao_Impl> = lazy { createSyncInfoDaoImpl(this) }

    private fun createSyncInfoDaoImpl(impl: AppDatabase_Impl): SyncInfoDao_Impl = SyncInfoDao_Impl(impl)

    private fun createLocationDaoImpl(impl: AppDatabase_Impl): LocationDao_Impl = LocationDao_Impl(impl)

    private fun createRefreshTokenDaoImpl(impl: AppDatabase_Impl): RefreshTokenDao_Impl = RefreshTokenDao_Impl(impl)

    private fun createNotificationDaoImpl(impl: AppDatabase_Impl): NotificationDao_Impl = NotificationDao_Impl(impl)

    /**
     * Takes the database as a parameter because it is called from inside the anonymous delegate,
     * where this refers to the delegate.
     */
    private fun initConnection(impl: AppDatabase_Impl, connection: SQLiteConnection) {
        impl.internalInitInvalidationTracker(connection)
    }

    /**
     * Maps each DAO interface to the converter classes its generated implementation lists. Room
     * can use this to check that the needed converters were supplied. LinkedHashMap keeps the four
     * entries in insertion order.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val converters = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        converters[NotificationDao::class] = NotificationDao_Impl.requiredConverters
        converters[RefreshTokenDao::class] = RefreshTokenDao_Impl.requiredConverters
        converters[LocationDao::class] = LocationDao_Impl.requiredConverters
        converters[SyncInfoDao::class] = SyncInfoDao_Impl.requiredConverters
        return converters
    }

    override fun getSyncInfoDao(): SyncInfoDao = syncInfoDao.value

    override fun getLocationDao(): LocationDao = locationDao.value

    override fun getRefreshTokenDao(): RefreshTokenDao = refreshTokenDao.value

    override fun getNotificationDao(): NotificationDao = notificationDao.value

    /**
     * These four names are the tables createAllTables creates. Keep this list and the one in createInvalidationTracker in step when
     * a table is added or renamed.
     */
    override fun clearAllTables() {
        super.performClear(false, "SyncInfo", "RefreshToken", "Notification", "Location")
    }

    /**
     * Ignores the spec map it is given, which is consistent with
     * getRequiredAutoMigrationSpecClasses returning an empty set. It returns the single migration
     * that takes an existing version-1 file to the version 2 declared in the open delegate.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val migrations = ArrayList<Migration>()
        migrations.add(LocationMigration1To2())
        return migrations
    }

    /**
     * Both maps are empty because the schema declares no FTS shadow tables and no views. The
     * tracker watches only the four listed tables.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = LinkedHashMap<String, String>()
        val viewTables = LinkedHashMap<String, Set<String>>()
        return InvalidationTracker(this, shadowTablesMap, viewTables, "SyncInfo", "RefreshToken", "Notification", "Location")
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        // The first hash is also written into room_master_table in createAllTables. The two literals must stay
        // identical and change together whenever the schema does.
        return object : RoomOpenDelegate(2, "8c87ece47d14ed24354d4d7add597f99", "48e89669ba94ee8ea9048c8ed7e5cd21") {
            /**
             * IF NOT EXISTS lets these statements run against a file that already holds some of
             * the tables without failing. The column lists here are what onValidateSchema later
             * expects, column by column.
             */
            override fun createAllTables(connection: SQLiteConnection) {
                connection.execSQL("CREATE TABLE IF NOT EXISTS `SyncInfo` (`id` TEXT NOT NULL, `lastSyncedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `RefreshToken` (`userId` TEXT NOT NULL, `value` TEXT NOT NULL, `expiresAt` INTEGER NOT NULL, PRIMARY KEY(`userId`))")
                // The id is AUTOINCREMENT, so a deleted row's id is not handed out again. The read
                // column is stored as a non-null INTEGER.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `payload` TEXT, `read` INTEGER NOT NULL)")
                // Only latitude, longitude and createdAt are NOT NULL. Altitude, speed, bearing,
                // ip and both id strings may be left null.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `deviceId` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `altitude` REAL, `speed` REAL, `bearing` REAL, `ip` TEXT, `createdAt` INTEGER NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The fixed id 42 together with INSERT OR REPLACE keeps room_master_table at a
                // single row, which is overwritten whenever this method runs again.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8c87ece47d14ed24354d4d7add597f99')")
            }

            /**
             * Drops only the four entity tables. room_master_table is left in place.
             */
            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `SyncInfo`")
                connection.execSQL("DROP TABLE IF EXISTS `RefreshToken`")
                connection.execSQL("DROP TABLE IF EXISTS `Notification`")
                connection.execSQL("DROP TABLE IF EXISTS `Location`")
            }

            /**
             * No extra work is needed after the tables are created.
             */
            override fun onCreate(connection: SQLiteConnection) {
            }

            override fun onOpen(connection: SQLiteConnection) {
                // Hands each opened connection to internalInitInvalidationTracker on this database instance.
                initConnection(this@AppDatabase_Impl, connection)
            }

            /**
             * Nothing runs after migrations, so LocationMigration1To2 alone has to leave the
             * Location table in the shape checked below.
             */
            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            /**
             * Runs before any migration, so FTS sync triggers are removed before table structure
             * changes.
             */
            override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                // Checks each table against the schema in createAllTables, in the same order. It returns at
                // the first mismatch, with the expected and found versions in the message.
                val syncInfoColumns = LinkedHashMap<String, TableInfo.Column>()
                // The boolean mirrors NOT NULL in the create statement, and 1 marks the
                // primary-key column (0 for the rest). A column changed in createAllTables must change here
                // too, or the check fails.
                syncInfoColumns["id"] = TableInfo.Column("id", "TEXT", true, 1, null, 1)
                syncInfoColumns["lastSyncedAt"] = TableInfo.Column("lastSyncedAt", "INTEGER", true, 0, null, 1)
                // The two empty sets mean the table is expected to have no foreign keys and no
                // indices.
                val expectedSyncInfo = TableInfo("SyncInfo", syncInfoColumns, LinkedHashSet(), LinkedHashSet())
                // One reader is reused for all four tables.
                val reader = TableInfo.Companion
                // Reads the table's actual structure from the open connection, so a table left
                // behind by an older schema is compared exactly as it exists on disk.
                val foundSyncInfo = reader.read(connection, "SyncInfo")
                if (expectedSyncInfo != foundSyncInfo) {
                    // The message names the table and its entity class and prints both
                    // descriptions, so a failed open shows which columns differ.
                    return RoomOpenDelegate.ValidationResult(false, "SyncInfo(group.sunfinance.app.db.entities.SyncInfo).\n Expected:\n$expectedSyncInfo\n Found:\n$foundSyncInfo")
                }

                val refreshTokenColumns = LinkedHashMap<String, TableInfo.Column>()
                // userId is the sole primary key, so the table holds at most one refresh-token row
                // per user.
                refreshTokenColumns["userId"] = TableInfo.Column("userId", "TEXT", true, 1, null, 1)
                refreshTokenColumns["value"] = TableInfo.Column("value", "TEXT", true, 0, null, 1)
                refreshTokenColumns["expiresAt"] = TableInfo.Column("expiresAt", "INTEGER", true, 0, null, 1)
                val expectedRefreshToken = TableInfo("RefreshToken", refreshTokenColumns, LinkedHashSet(), LinkedHashSet())
                val foundRefreshToken = reader.read(connection, "RefreshToken")
                if (expectedRefreshToken != foundRefreshToken) {
                    return RoomOpenDelegate.ValidationResult(false, "RefreshToken(group.sunfinance.app.db.entities.RefreshToken).\n Expected:\n$expectedRefreshToken\n Found:\n$foundRefreshToken")
                }

                val notificationColumns = LinkedHashMap<String, TableInfo.Column>()
                notificationColumns["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
                // userId is nullable here (false) to match the create statement, which has no NOT
                // NULL on it. Marking it true would make every open fail validation.
                notificationColumns["userId"] = TableInfo.Column("userId", "TEXT", false, 0, null, 1)
                notificationColumns["title"] = TableInfo.Column("title", "TEXT", true, 0, null, 1)
                notificationColumns["message"] = TableInfo.Column("message", "TEXT", true, 0, null, 1)
                notificationColumns["createdAt"] = TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1)
                notificationColumns["payload"] = TableInfo.Column("payload", "TEXT", false, 0, null, 1)
                notificationColumns["read"] = TableInfo.Column("read", "INTEGER", true, 0, null, 1)
                val expectedNotification = TableInfo("Notification", notificationColumns, LinkedHashSet(), LinkedHashSet())
                val foundNotification = reader.read(connection, "Notification")
                if (expectedNotification != foundNotification) {
                    return RoomOpenDelegate.ValidationResult(false, "Notification(group.sunfinance.app.db.entities.Notification).\n Expected:\n$expectedNotification\n Found:\n$foundNotification")
                }

                val locationColumns = LinkedHashMap<String, TableInfo.Column>()
                // As in Notification, id is primary-key position 1 and every other column is 0.
                locationColumns["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
                locationColumns["userId"] = TableInfo.Column("userId", "TEXT", false, 0, null, 1)
                locationColumns["deviceId"] = TableInfo.Column("deviceId", "TEXT", false, 0, null, 1)
                locationColumns["latitude"] = TableInfo.Column("latitude", "REAL", true, 0, null, 1)
                locationColumns["longitude"] = TableInfo.Column("longitude", "REAL", true, 0, null, 1)
                locationColumns["altitude"] = TableInfo.Column("altitude", "REAL", false, 0, null, 1)
                locationColumns["speed"] = TableInfo.Column("speed", "REAL", false, 0, null, 1)
                locationColumns["bearing"] = TableInfo.Column("bearing", "REAL", false, 0, null, 1)
                locationColumns["ip"] = TableInfo.Column("ip", "TEXT", false, 0, null, 1)
                // createdAt is the last of the ten columns, in the same order as the create
                // statement.
                locationColumns["createdAt"] = TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1)
                val expectedLocation = TableInfo("Location", locationColumns, LinkedHashSet(), LinkedHashSet())
                val foundLocation = reader.read(connection, "Location")
                if (expectedLocation != foundLocation) {
                    return RoomOpenDelegate.ValidationResult(false, "Location(group.sunfinance.app.db.entities.Location).\n Expected:\n$expectedLocation\n Found:\n$foundLocation")
                }

                // Reached only when all four tables matched, so a null message means success.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
    }

    /**
     * No auto-migration needs a spec, so the map passed to createAutoMigrations stays empty.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = LinkedHashSet()
}
