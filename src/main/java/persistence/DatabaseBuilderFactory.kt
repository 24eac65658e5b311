/*
 * Returns a Room builder, not a database: the caller still applies options and calls build(),
 * while the lambda supplies the AppDatabase_Impl instance.
 */
package persistence

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import group.sunfinance.app.db.AppDatabase
import group.sunfinance.app.db.AppDatabase_Impl

/** Room's builder for the app's database file. */
class DatabaseBuilderFactory(private val context: Context) {
    fun builder(): RoomDatabase.Builder<AppDatabase> = Room.databaseBuilder(context, DATABASE_NAME) { AppDatabase_Impl() }

    companion object {
        const val DATABASE_NAME = "app.db"
    }
}
