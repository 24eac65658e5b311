/*
 * Checks that a refresh token is stored encrypted and bound to its user id. The TokenData made
 * from a session no longer holds the plain value, turns back into it for the same user, and fails
 * to decrypt under another user id. The keystore provider is installed once for the class, before
 * any test encrypts.
 */
package app.signin

import android.app.Application
import app.model.TokenData
import app.session.RefreshTokenSession
import app.session.toSession
import auth.session2.Token
import auth.session2.UserId
import kotlinx.datetime.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.keystore.AndroidKeyStoreProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokenStoreTest {
    companion object {
        @BeforeClass @JvmStatic fun keystore() = AndroidKeyStoreProvider.install()
    }

    @Test
    fun refreshTokenIsEncryptedForItsUser() {
        val expires = LocalDateTime(2030, 1, 1, 0, 0)
        val data = RefreshTokenSession(UserId("790000001"), Token("rt-secret", expires)).toTokenData()
        assertNotEquals("rt-secret", data.refreshToken)
        assertEquals("rt-secret", data.toSession().token.value)
        // Stored under another user id, the token no longer decrypts.
        assertThrows(Exception::class.java) { TokenData("790000002", data.refreshToken, expires).toSession() }
    }
}
