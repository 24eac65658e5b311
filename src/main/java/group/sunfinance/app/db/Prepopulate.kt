package group.sunfinance.app.db

import androidx.room.useWriterConnection

/** Opens the database once, so its tables are created (or migrated) before the first query needs them. */
suspend fun AppDatabase.prepopulate() {
    useWriterConnection { }
}
