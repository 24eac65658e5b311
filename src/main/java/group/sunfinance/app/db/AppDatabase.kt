package group.sunfinance.app.db

import F3.z_2
import app.data.dao.LocationDao2
import app.data.dao.RefreshTokenDao
import app.data.dao.SyncInfoDao

/**
 * Declares the three DAO getters that AppDatabase_Impl implements.
 */
abstract class AppDatabase : z_2() {
    abstract fun getSyncInfoDao(): SyncInfoDao

    abstract fun getLocationDao(): LocationDao2

    abstract fun getRefreshTokenDao(): RefreshTokenDao

    companion object Companion
}
