package app.di7

import config.ColorsConfigurationLocalDataSource

/**
 * Builds a ColorsConfigurationLocalDataSource over container.localStorage, a new one per call.
 */
class DispatcherProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return ColorsConfigurationLocalDataSource(container.localStorage)
    }
}
