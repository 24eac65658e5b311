/*
 * Declares suspend contracts for signing in with credentials, refreshing a RefreshTokenSession and
 * registering a device token; both sign-in paths return an AuthSession.
 */
package app.di

import app.graphql.adapter.Credentials
import app.session.RefreshTokenSession
import auth.session2.AuthSession

interface AuthRepository {
    suspend fun login(credentials: Credentials): AuthSession
    suspend fun refreshSession(session: RefreshTokenSession): AuthSession
}

interface Authenticator {
    suspend fun authenticate(credentials: Credentials): AuthSession
}

interface DeviceTokenRepository {
    suspend fun registerDeviceToken(token: String)
}
