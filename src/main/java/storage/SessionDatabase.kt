package storage

import app.model.TokenData

/** The stored refresh token (one row per user in the RefreshToken table; the latest one is loaded). */
interface SessionDatabase {
    suspend fun insert(tokenData: TokenData)
    suspend fun load(): TokenData?
    suspend fun clear()
}
