package app.model

import kotlinx.datetime.LocalDateTime

/** A stored refresh token: [refreshToken] is encrypted by KeystoreCrypto for [userId]. */
data class TokenData(val userId: String, val refreshToken: String, val tokenExpiresAt: LocalDateTime)
