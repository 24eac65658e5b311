/*
 * Stores, reads and clears refresh token rows, each call on its own Room connection; writes run
 * inside a transaction and reads do not.
 */
package app.data.dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import group.sunfinance.app.db.entities.RefreshToken
import kotlin.reflect.KClass

/** The RefreshToken table: one stored refresh token per user. */
interface RefreshTokenDao {
    suspend fun insert(token: RefreshToken)

    suspend fun load(): RefreshToken?

    suspend fun clear()
}

/** RefreshTokenDao's implementation, as AppDatabase_Impl names it. */
class RefreshTokenDao_Impl(private val db: RoomDatabase) : RefreshTokenDao {
    /**
     * INSERT OR REPLACE replaces any existing row that conflicts on a unique key instead of
     * failing.
     */
    override suspend fun insert(token: RefreshToken) = performSuspending(db, false, true) { connection ->
        connection.prepare("INSERT OR REPLACE INTO `RefreshToken` (`userId`,`value`,`expiresAt`) VALUES (?,?,?)").use {
            it.bindText(1, token.userId)
            it.bindText(2, token.value)
            it.bindLong(3, token.expiresAt)
            it.step()
        }
        Unit
    }

    /**
     * LIMIT 1 with no ORDER BY, so when several rows exist the one returned is not fixed; an empty
     * table gives null.
     */
    override suspend fun load(): RefreshToken? = performSuspending(db, true, false) { connection ->
        connection.prepare("SELECT `userId`, `value`, `expiresAt` FROM `RefreshToken` LIMIT 1").use {
            if (it.step()) RefreshToken(it.getText(0), it.getText(1), it.getLong(2)) else null
        }
    }

    /**
     * Deletes every row, for all users.
     */
    override suspend fun clear() = performSuspending(db, false, true) { connection ->
        connection.prepare("DELETE FROM `RefreshToken`").use { it.step() }
        Unit
    }

    companion object {
        val requiredConverters: List<KClass<*>> = emptyList()
    }
}
