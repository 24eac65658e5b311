/*
 * Abstract Room database that exposes one getter per DAO. AppDatabase_Impl fills in each getter
 * and also holds the schema, the migrations and the schema checks.
 */
package group.sunfinance.app.db

import androidx.room.RoomDatabase
import app.data.dao.LocationDao
import app.data.dao.NotificationDao
import app.data.dao.RefreshTokenDao
import app.data.dao.SyncInfoDao

/**
 * Declares the four DAO getters that AppDatabase_Impl implements.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun getSyncInfoDao(): SyncInfoDao

    abstract fun getLocationDao(): LocationDao

    abstract fun getRefreshTokenDao(): RefreshTokenDao

    abstract fun getNotificationDao(): NotificationDao

    companion object Companion
}
