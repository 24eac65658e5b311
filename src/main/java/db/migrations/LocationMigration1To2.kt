/*
 * Room migration from schema 1 to 2 that adds the Location table. With IF NOT EXISTS, an existing
 * table is left as is. Coordinates and createdAt are required, the other columns accept null, and
 * ids come from AUTOINCREMENT.
 */
package db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class LocationMigration1To2 : Migration(1, 2) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `Location` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`userId` TEXT, " +
                "`deviceId` TEXT, " +
                "`latitude` REAL NOT NULL, " +
                "`longitude` REAL NOT NULL, " +
                "`altitude` REAL, " +
                "`speed` REAL, " +
                "`bearing` REAL, " +
                "`ip` TEXT, " +
                "`createdAt` INTEGER NOT NULL" +
                ")"
        )
    }
}
