/*
 * Implements DbQueries over AppDatabase, moving prepopulation and table clearing onto
 * Dispatchers.IO so suspending callers never block their own thread.
 */
package app.di5

import app.database.DbQueries
import group.sunfinance.app.db.AppDatabase
import group.sunfinance.app.db.prepopulate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DatabaseInitializer(
    private val database: AppDatabase
) : DbQueries {

    override suspend fun initialize() {
        withContext(Dispatchers.IO) {
            database.prepopulate()
        }
    }

    override suspend fun clearUserData() {
        withContext(Dispatchers.IO) {
            // Wipes every table, not just user rows.
            database.clearAllTables()
        }
    }
}
