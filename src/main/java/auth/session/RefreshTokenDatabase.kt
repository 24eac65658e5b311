package auth.session

import app.model.TokenData
import group.sunfinance.app.db.AppDatabase
import group.sunfinance.app.db.entities.RefreshToken
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import storage.SessionDatabase

/** The refresh token in the Room RefreshToken table; the expiry is kept as epoch milliseconds. */
class RefreshTokenDatabase(private val database: AppDatabase) : SessionDatabase {
    /**
     * The local expiry time is turned into an instant using the zone that is current at insert
     * time.
     */
    override suspend fun insert(tokenData: TokenData) = database.getRefreshTokenDao().insert(
        RefreshToken(tokenData.userId, tokenData.refreshToken, tokenData.tokenExpiresAt.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()),
    )

    /**
     * Returns null when the table has no row. The expiry is read back in the zone current at load
     * time. So 12:00 stored under UTC+2 reads as 11:00 if the device is then in UTC+1.
     */
    override suspend fun load(): TokenData? = database.getRefreshTokenDao().load()?.let {
        TokenData(it.userId, it.value, Instant.fromEpochMilliseconds(it.expiresAt).toLocalDateTime(TimeZone.currentSystemDefault()))
    }

    /**
     * After clearing, load returns null until the next insert.
     */
    override suspend fun clear() = database.getRefreshTokenDao().clear()
}
