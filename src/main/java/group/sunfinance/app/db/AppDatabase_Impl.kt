package group.sunfinance.app.db

import F3.F_2
import P9.n_2
import P9.o_2
import app.data.dao.LocationDao
import app.data.dao.LocationDao2
import app.data.dao.NotificationDao
import app.data.dao.NotificationDao2
import app.data.dao.RefreshTokenDao
import app.data.dao.RefreshTokenDao2
import app.data.dao.SyncInfoDao
import app.data.dao.SyncInfoDao2
import db.migrations.LocationMigration1To2
import kotlin.reflect.KClass

class AppDatabase_Impl : AppDatabase() {
    /**
     * Each holder wraps a create function that passes this database to the DAO constructor. The
     * getters below read the DAO through value.
     */
    private val notificationDao: n_2<SyncInfoDao2> = o_2.b { createNotificationDaoImpl(this) }
    private val refreshTokenDao: n_2<RefreshTokenDao2> = o_2.b { createRefreshTokenDaoImpl(this) }
    private val locationDao: n_2<NotificationDao> = o_2.b { createLocationDaoImpl(this) }
    private val syncInfoDao: n_2<LocationDao> = o_2.b { createSyncInfoDaoImpl(this) }

    private fun createSyncInfoDaoImpl(impl: AppDatabase_Impl): LocationDao = LocationDao(impl)

    private fun createLocationDaoImpl(impl: AppDatabase_Impl): NotificationDao = NotificationDao(impl)

    private fun createRefreshTokenDaoImpl(impl: AppDatabase_Impl): RefreshTokenDao2 = RefreshTokenDao2(impl)

    private fun createNotificationDaoImpl(impl: AppDatabase_Impl): SyncInfoDao2 = SyncInfoDao2(impl)

    private fun initConnection(impl: AppDatabase_Impl, connection: O3.b_2) {
        impl.N(connection)
    }

    /**
     * Maps each DAO type to the converter classes listed in requiredConverters. Insertion order is
     * kept by LinkedHashMap.
     */
    override fun B(): Map<KClass<*>, List<KClass<*>>> {
        val converters = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        converters[NotificationDao2::class] = SyncInfoDao2.requiredConverters
        converters[RefreshTokenDao::class] = RefreshTokenDao2.requiredConverters
        converters[LocationDao2::class] = NotificationDao.requiredConverters
        converters[SyncInfoDao::class] = LocationDao.requiredConverters
        return converters
    }

    override fun getSyncInfoDao(): SyncInfoDao = syncInfoDao.value as SyncInfoDao

    override fun getLocationDao(): LocationDao2 = locationDao.value as LocationDao2

    override fun getRefreshTokenDao(): RefreshTokenDao = refreshTokenDao.value as RefreshTokenDao

    /**
     * These four names are the tables a() creates. Keep this list and the one in p() in step when
     * a table is added or renamed.
     */
    override fun k() {
        super.T(false, "SyncInfo", "RefreshToken", "Notification", "Location")
    }

    /**
     * LocationMigration1To2 is the only migration returned, whatever autoMigrationSpecs holds.
     */
    override fun m(autoMigrationSpecs: Map<KClass<*>, Any>): List<Any> {
        val migrations = ArrayList<Any>()
        migrations.add(LocationMigration1To2())
        return migrations
    }

    override fun p(): androidx.room.c_2 {
        // Both maps stay empty because the schema has no shadow tables or views.
        val shadowTablesMap = LinkedHashMap<String, Set<String>>()
        val viewTables = LinkedHashMap<String, Set<String>>()
        return androidx.room.c_2(this, shadowTablesMap, viewTables, "SyncInfo", "RefreshToken", "Notification", "Location")
    }

    override fun q(): F_2 {
        // The first hash is also written into room_master_table in a(). The two literals must stay
        // identical and change together whenever the schema does.
        return object : F_2(2, "8c87ece47d14ed24354d4d7add597f99", "489397218df2acb8fe7c383b3835d8aa") {
            override fun a(connection: O3.b_2) {
                // IF NOT EXISTS lets this run on a file that already has the table without
                // failing.
                O3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `SyncInfo` (`id` TEXT NOT NULL, `lastSyncedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                O3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `RefreshToken` (`userId` TEXT NOT NULL, `value` TEXT NOT NULL, `expiresAt` INTEGER NOT NULL, PRIMARY KEY(`userId`))")
                // AUTOINCREMENT stops SQLite from reusing ids of deleted rows. userId and payload
                // may be null.
                O3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `Notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `payload` TEXT, `read` INTEGER NOT NULL)")
                O3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `Location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `deviceId` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `altitude` REAL, `speed` REAL, `bearing` REAL, `ip` TEXT, `createdAt` INTEGER NOT NULL)")
                O3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The fixed id 42 makes INSERT OR REPLACE keep one row, overwriting the stored
                // hash on each run.
                O3.a_2.a(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8c87ece47d14ed24354d4d7add597f99')")
            }

            override fun b(connection: O3.b_2) {
                // Only the four entity tables are dropped, so room_master_table stays.
                O3.a_2.a(connection, "DROP TABLE IF EXISTS `SyncInfo`")
                O3.a_2.a(connection, "DROP TABLE IF EXISTS `RefreshToken`")
                O3.a_2.a(connection, "DROP TABLE IF EXISTS `Notification`")
                O3.a_2.a(connection, "DROP TABLE IF EXISTS `Location`")
            }

            override fun f(connection: O3.b_2) {
            }

            override fun g(connection: O3.b_2) {
                // Hands each opened connection to N on this database instance.
                initConnection(this@AppDatabase_Impl, connection)
            }

            override fun h(connection: O3.b_2) {
            }

            override fun i(connection: O3.b_2) {
                K3.b_2.a(connection)
            }

            override fun j(connection: O3.b_2): F_2.a_2 {
                // Checks each table against the schema in a(), in the same order. It returns at
                // the first mismatch, with the expected and found versions in the message.
                val syncInfoColumns = LinkedHashMap<String, K3.n_2.a_2>()
                // The boolean mirrors NOT NULL in the create statement, and 1 marks the
                // primary-key column (0 for the rest). A column changed in a() must change here
                // too, or the check fails.
                syncInfoColumns["id"] = K3.n_2.a_2("id", "TEXT", true, 1, null, 1)
                syncInfoColumns["lastSyncedAt"] = K3.n_2.a_2("lastSyncedAt", "INTEGER", true, 0, null, 1)
                val expectedSyncInfo = K3.n_2("SyncInfo", syncInfoColumns, LinkedHashSet(), LinkedHashSet())
                val reader = K3.n_2.e
                val foundSyncInfo = reader.a(connection, "SyncInfo")
                if (expectedSyncInfo != foundSyncInfo) {
                    return F_2.a_2(false, "SyncInfo(group.sunfinance.app.db.entities.SyncInfo).\n Expected:\n$expectedSyncInfo\n Found:\n$foundSyncInfo")
                }

                val refreshTokenColumns = LinkedHashMap<String, K3.n_2.a_2>()
                refreshTokenColumns["userId"] = K3.n_2.a_2("userId", "TEXT", true, 1, null, 1)
                refreshTokenColumns["value"] = K3.n_2.a_2("value", "TEXT", true, 0, null, 1)
                refreshTokenColumns["expiresAt"] = K3.n_2.a_2("expiresAt", "INTEGER", true, 0, null, 1)
                val expectedRefreshToken = K3.n_2("RefreshToken", refreshTokenColumns, LinkedHashSet(), LinkedHashSet())
                val foundRefreshToken = reader.a(connection, "RefreshToken")
                if (expectedRefreshToken != foundRefreshToken) {
                    return F_2.a_2(false, "RefreshToken(group.sunfinance.app.db.entities.RefreshToken).\n Expected:\n$expectedRefreshToken\n Found:\n$foundRefreshToken")
                }

                val notificationColumns = LinkedHashMap<String, K3.n_2.a_2>()
                notificationColumns["id"] = K3.n_2.a_2("id", "INTEGER", true, 1, null, 1)
                notificationColumns["userId"] = K3.n_2.a_2("userId", "TEXT", false, 0, null, 1)
                notificationColumns["title"] = K3.n_2.a_2("title", "TEXT", true, 0, null, 1)
                notificationColumns["message"] = K3.n_2.a_2("message", "TEXT", true, 0, null, 1)
                notificationColumns["createdAt"] = K3.n_2.a_2("createdAt", "INTEGER", true, 0, null, 1)
                notificationColumns["payload"] = K3.n_2.a_2("payload", "TEXT", false, 0, null, 1)
                notificationColumns["read"] = K3.n_2.a_2("read", "INTEGER", true, 0, null, 1)
                val expectedNotification = K3.n_2("Notification", notificationColumns, LinkedHashSet(), LinkedHashSet())
                val foundNotification = reader.a(connection, "Notification")
                if (expectedNotification != foundNotification) {
                    return F_2.a_2(false, "Notification(group.sunfinance.app.db.entities.Notification).\n Expected:\n$expectedNotification\n Found:\n$foundNotification")
                }

                val locationColumns = LinkedHashMap<String, K3.n_2.a_2>()
                locationColumns["id"] = K3.n_2.a_2("id", "INTEGER", true, 1, null, 1)
                locationColumns["userId"] = K3.n_2.a_2("userId", "TEXT", false, 0, null, 1)
                locationColumns["deviceId"] = K3.n_2.a_2("deviceId", "TEXT", false, 0, null, 1)
                locationColumns["latitude"] = K3.n_2.a_2("latitude", "REAL", true, 0, null, 1)
                locationColumns["longitude"] = K3.n_2.a_2("longitude", "REAL", true, 0, null, 1)
                locationColumns["altitude"] = K3.n_2.a_2("altitude", "REAL", false, 0, null, 1)
                locationColumns["speed"] = K3.n_2.a_2("speed", "REAL", false, 0, null, 1)
                locationColumns["bearing"] = K3.n_2.a_2("bearing", "REAL", false, 0, null, 1)
                locationColumns["ip"] = K3.n_2.a_2("ip", "TEXT", false, 0, null, 1)
                locationColumns["createdAt"] = K3.n_2.a_2("createdAt", "INTEGER", true, 0, null, 1)
                val expectedLocation = K3.n_2("Location", locationColumns, LinkedHashSet(), LinkedHashSet())
                val foundLocation = reader.a(connection, "Location")
                if (expectedLocation != foundLocation) {
                    return F_2.a_2(false, "Location(group.sunfinance.app.db.entities.Location).\n Expected:\n$expectedLocation\n Found:\n$foundLocation")
                }

                // Reached only when all four tables matched.
                return F_2.a_2(true, null)
            }
        }
    }

    override fun z(): Set<KClass<*>> = LinkedHashSet<KClass<*>>()
}
