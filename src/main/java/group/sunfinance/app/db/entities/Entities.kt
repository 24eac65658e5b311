package group.sunfinance.app.db.entities

// The rows of the tables AppDatabase_Impl creates (columns as in its CREATE TABLE statements).

data class SyncInfo(val id: String, val lastSyncedAt: Long)

data class RefreshToken(val userId: String, val value: String, val expiresAt: Long)

data class Notification(
    val id: Long = 0,
    val userId: String?,
    val title: String,
    val message: String,
    val createdAt: Long,
    val payload: String?,
    val read: Boolean,
)

data class Location(
    val id: Long = 0,
    val userId: String?,
    val deviceId: String?,
    val latitude: Double,
    val longitude: Double,
    val altitude: Double?,
    val speed: Double?,
    val bearing: Double?,
    val ip: String?,
    val createdAt: Long,
)
