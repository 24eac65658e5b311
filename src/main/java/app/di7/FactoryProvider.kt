package app.di7

import repository.NotAuthenticatedApolloProviderHolder

/**
 * Passes colorsConfigurationLocalDataSource, not an Apollo provider, into
 * NotAuthenticatedApolloProviderHolder.
 */
class FactoryProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return NotAuthenticatedApolloProviderHolder(container.colorsConfigurationLocalDataSource)
    }
}
