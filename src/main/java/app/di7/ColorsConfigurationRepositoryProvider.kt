package app.di7

import data.remote.apollo.ColorsConfigurationRepository

/**
 * Builds the colours repository over colorsConfigurationLocalDataSource, a new one per call.
 */
class ColorsConfigurationRepositoryProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return ColorsConfigurationRepository(container.colorsConfigurationLocalDataSource)
    }
}
