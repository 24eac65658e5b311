package app.signin

import android.app.Application
import app.model.TokenData
import app.session.RefreshTokenSession
import app.session.toSession
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.di.AuthRepository
import auth.session.AuthSessionRepository
import auth.session2.AuthSession
import datastore.AppDataStore
import java.io.File
import kotlinx.coroutines.runBlocking
import storage.BearerTokenStorage
import storage.SessionDatabase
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

    @Test
    fun aRefreshTokenThatCannotBeStoredFailsTheLoginAndTheRefresh() {
        val expires = LocalDateTime(2030, 1, 1, 0, 0)
        val session = AuthSession(UserId("790000001"), Token("at", expires), Token("rt", expires))
        val repository = AuthSessionRepository(
            object : AuthRepository {
                override suspend fun login(credentials: app.graphql.adapter.Credentials) = session
                override suspend fun refreshSession(session: RefreshTokenSession) = AuthSession(session.userId, Token("at2", expires), Token("rt2", expires))
            },
            object : BearerTokenStorage { override fun clear() {} },
            AppDataStore(PreferenceDataStoreFactory.create { File.createTempFile("tokens", ".preferences_pb").apply { delete() } }),
            object : SessionDatabase {
                override suspend fun insert(tokenData: TokenData) = throw IllegalStateException("disk full")
                override suspend fun load() = RefreshTokenSession(session.userId, session.refreshToken).toTokenData()
                override suspend fun clear() {}
            },
        )
        assertThrows(IllegalStateException::class.java) { runBlocking { repository.addSession(session) } }
        assertThrows(IllegalStateException::class.java) { runBlocking { repository.refreshSession() } }
    }
}
