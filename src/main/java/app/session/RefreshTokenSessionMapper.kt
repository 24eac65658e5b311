/*
 * Rebuilds a RefreshTokenSession from stored TokenData, decrypting the refresh token with the
 * stored user id string and so reversing toTokenData.
 */
package app.session

import app.keystore.KeystoreCrypto
import app.model.TokenData
import auth.session2.Token
import auth.session2.UserId

fun TokenData.toSession(): RefreshTokenSession {
    return RefreshTokenSession(
        userId = UserId(userId),
        token = Token(
            value = KeystoreCrypto.decrypt(refreshToken, userId),
            expiresAt = tokenExpiresAt,
        ),
    )
}
