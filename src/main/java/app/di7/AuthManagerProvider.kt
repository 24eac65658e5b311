/*
 * Each call builds a new AuthManager from the container's configuration, credentials and auth
 * Apollo repositories.
 */
package app.di7

import auth.AuthManager

class AuthManagerProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return AuthManager(
            container.configurationRepository,
            container.credentialsRepository,
            container.authApolloRepository
        )
    }
}
