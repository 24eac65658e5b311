/*
 * Suspending operations to clear, add and refresh auth sessions and read their bearer tokens.
 */
package storage

import auth.session2.AuthSession
import auth.session2.BearerTokens

interface KAuthSessionRepository {
    suspend fun clearSessions()
    suspend fun addSession(session: AuthSession)
    suspend fun refreshSession(): BearerTokens
    suspend fun getBearerTokens(): BearerTokens
}
