/*
 * Logs in by handing the credentials to the repository and returning its result.
 */
package auth.data.api

import app.di.AuthRepository
import app.di.Authenticator
import app.graphql.adapter.Credentials

class AuthenticatorImpl(private val authRepository: AuthRepository) : Authenticator {
    override suspend fun authenticate(credentials: Credentials) = authRepository.login(credentials)
}
