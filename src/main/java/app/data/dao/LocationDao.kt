package app.data.dao

import androidx.room.RoomDatabase
import kotlin.reflect.KClass

/** The Location table (no queries yet). */
interface LocationDao

/** LocationDao's implementation, as AppDatabase_Impl names it. */
class LocationDao_Impl(private val db: RoomDatabase) : LocationDao {
    companion object {
        val requiredConverters: List<KClass<*>> = emptyList()
    }
}
