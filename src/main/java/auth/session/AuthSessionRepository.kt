/*
 * Keeps a bearer session split across two stores: the access token string goes into the app data
 * store under one key, and the refresh token with its user id goes into the session database. One
 * mutex serializes every public operation, so clearing, adding, refreshing and reading never
 * interleave. Refreshing loads the stored refresh session, asks the API for a new session and
 * writes both tokens back. Database read and write failures are logged and swallowed, so a failing
 * database looks like a missing refresh token.
 */
package auth.session

import app.di.AuthRepository
import app.logging.ExceptionLogHub
import app.session.RefreshTokenSession
import app.session.toSession
import auth.session2.AuthSession
import auth.session2.BearerTokens
import co.touchlab.kermit.Logger
import datastore.AppDataStore
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import storage.BearerTokenStorage
import storage.KAuthSessionRepository
import storage.SessionDatabase

class AuthSessionRepository(
    private val api: AuthRepository,
    private val bearerTokenStorage: BearerTokenStorage,
    private val appDataStore: AppDataStore,
    private val database: SessionDatabase,
) : KAuthSessionRepository {
    /**
     * Mutex is not reentrant, so no method here may call another of these methods while holding
     * it.
     */
    private val mutex = Mutex()

    override suspend fun clearSessions() {
        mutex.withLock {
            Logger.d("Auth") { "Clearing all sessions" }

            // Clears all three stores, including bearerTokenStorage, which no other method here
            // reads or writes.
            appDataStore.remove(ACCESS_KEY)
            bearerTokenStorage.clear()
            database.clear()
        }
    }

    override suspend fun addSession(session: AuthSession) {
        mutex.withLock {
            Logger.i("AuthSessionRepository") {
                "Adding new session: userId=${session.userId}, accessTokenExpiration=${session.accessToken.expiresAt}, refreshTokenExpiration=${session.refreshToken.expiresAt}"
            }

            // The access token is saved before the insert. If the insert fails, the new access
            // token sits beside whatever refresh session was stored before.
            appDataStore.save(ACCESS_KEY, session.accessToken.value)
            runCatching {
                database.insert(
                    RefreshTokenSession(
                        session.userId,
                        session.refreshToken,
                    ).toTokenData(),
                )
            }.onFailure {
                ExceptionLogHub.warn("Error during token refresh store ${it.message}", it)
            }

            Logger.d("Auth") { "Stored bearer tokens for user: ${session.userId}" }
        }
    }

    override suspend fun refreshSession(): BearerTokens {
        return mutex.withLock {
            val refreshToken =
                runCatching {
                    // A load or mapping failure is logged and becomes null, so it takes the same
                    // path as having no stored refresh token.
                    database.load()?.toSession()
                }.onFailure {
                    ExceptionLogHub.warn("Error during token refresh db fetch ${it.message}", it)
                }.getOrNull()

            if (refreshToken == null) {
                Logger.d("AuthSessionRepository") { "Refresh token unavailable" }

                // No API call is made in this case, and callers get both tokens as null.
                return@withLock BearerTokens(null, null)
            }

            // Failures from api.refreshSession are not caught. They propagate with the stored tokens
            // unchanged, and withLock still releases the lock.
            val session = api.refreshSession(refreshToken)
            appDataStore.save(ACCESS_KEY, session.accessToken.value)
            runCatching {
                database.insert(
                    RefreshTokenSession(
                        session.userId,
                        session.refreshToken,
                    ).toTokenData(),
                )
            }.onFailure {
                ExceptionLogHub.warn("Error during token refresh store ${it.message}", it)
            }

            Logger.i("AuthSessionRepository") {
                "Refreshed session: userId=${session.userId}, accessTokenExpiration=${session.accessToken.expiresAt},refreshTokenExpiration=${session.refreshToken.expiresAt}"
            }

            // The result is built from the API response rather than reread from the stores, so a
            // failed insert does not change what is returned.
            BearerTokens(session.accessToken.value, session.refreshToken.value)
        }
    }

    override suspend fun getBearerTokens(): BearerTokens {
        return mutex.withLock {
            val accessToken = appDataStore.read(ACCESS_KEY)

            Logger.d("AuthSessionRepository") { "Get bearer tokens access: ${accessToken != null}" }

            val refreshToken =
                runCatching {
                    database.load()?.toSession()
                }.onFailure {
                    ExceptionLogHub.warn("Error during token refresh db fetch ${it.message}", it)
                }.getOrNull()

            // Both tokens come back null only when both are missing. With an access token but no
            // refresh session, the result is BearerTokens(access, null).
            if (accessToken == null && refreshToken == null) {
                Logger.d("AuthSessionRepository") { "Both auth tokens unavailable" }

                return@withLock BearerTokens(null, null)
            }

            Logger.d("AuthSessionRepository") {
                "Returning bearer tokens access: ${accessToken != null}, refresh ${refreshToken != null}"
            }

            // refreshToken holds the loaded session object, so its token's value is taken here, or
            // null when nothing was loaded.
            BearerTokens(accessToken, refreshToken?.token?.value)
        }
    }

    private companion object {
        private const val ACCESS_KEY = "group.sunfinance.ACCESS_TOKEN"
    }
}
