package app.session

import app.keystore.KeystoreCrypto
import app.model.TokenData
import auth.session2.Token
import auth.session2.UserId

fun TokenData.toSession(): RefreshTokenSession {
    val tokenData = this
    // Decrypts with the stored userId string, matching what toTokenData passed to encrypt.
    return RefreshTokenSession(
        userId = UserId(tokenData.userId),
        token = Token(
            value = KeystoreCrypto.decrypt(tokenData.refreshToken, tokenData.userId),
            expiresAt = tokenData.tokenExpiresAt,
        ),
    )
}
