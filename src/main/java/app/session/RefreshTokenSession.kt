/*
 * Pairs a user id with its refresh token; toTokenData stores the token encrypted by
 * KeystoreCrypto, passing the user id string, and keeps the expiry unchanged.
 */
package app.session

import app.keystore.KeystoreCrypto
import app.model.TokenData
import auth.session2.Token
import auth.session2.UserId

data class RefreshTokenSession(
    val userId: UserId,
    val token: Token,
) {
    fun toTokenData() = TokenData(
        userId = userId.toString(),
        refreshToken = KeystoreCrypto.encrypt(token.value, userId.toString()),
        tokenExpiresAt = token.expiresAt
    )
}
