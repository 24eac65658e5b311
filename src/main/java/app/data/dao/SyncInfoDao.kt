package app.data.dao

import androidx.room.RoomDatabase
import kotlin.reflect.KClass

/** The SyncInfo table (no queries yet). */
interface SyncInfoDao

/** SyncInfoDao's implementation, as AppDatabase_Impl names it. */
class SyncInfoDao_Impl(private val db: RoomDatabase) : SyncInfoDao {
    companion object {
        val requiredConverters: List<KClass<*>> = emptyList()
    }
}
