/*
 * Wraps an AppDatabase instance as a DatabaseProvider, holding it privately.
 */
package app.db

import group.sunfinance.app.db.AppDatabase
import provider.DatabaseProvider

class AppDatabaseHolder(private val db: AppDatabase) : DatabaseProvider
