/*
 * Holds a session as plain strings so it can be serialized, and converts it to the domain
 * AuthSession by parsing both expiry strings.
 */
package auth.data.api

import auth.session2.AuthSession
import auth.session2.Token
import auth.session2.UserId
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name identifies this class in serialized form, in place of one derived from
 * its package.
 */
@Serializable
@SerialName("group.sunfinance.feature.auth.data.api.AuthSessionDto")
data class AuthSessionDto(
    private val userId: String,
    private val accessToken: String,
    private val accessTokenExpiresAt: String,
    private val refreshToken: String,
    private val refreshTokenExpiresAt: String
) {
    /**
     * Both expiry strings must be ISO LocalDateTime text, or parse throws.
     */
    fun toDomain(): AuthSession = AuthSession(
        userId = UserId(userId),
        accessToken = Token(accessToken, LocalDateTime.parse(accessTokenExpiresAt)),
        refreshToken = Token(refreshToken, LocalDateTime.parse(refreshTokenExpiresAt))
    )
}
