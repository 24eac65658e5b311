/*
 * Supplies an AuthSession through a single suspending load.
 */
package session

import app.chat.model.AuthSession

interface SessionDataProvider {
    suspend fun loadSession(): AuthSession
}
