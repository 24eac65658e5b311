package app.data.dao

import androidx.room.RoomDatabase
import kotlin.reflect.KClass

/** The Location table (no queries yet). */
interface LocationDao2

/** LocationDao2's implementation, as AppDatabase_Impl names it. */
class NotificationDao(private val db: RoomDatabase) : LocationDao2 {
    companion object {
        val requiredConverters: List<KClass<*>> = emptyList()
    }
}
