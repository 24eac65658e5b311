package app.di7

import usecase.ApplicationCredentials

/**
 * Builds credentials from apolloNetworkState, which is read from the container on each call.
 */
class ApiProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return ApplicationCredentials(container.apolloNetworkState)
    }
}
