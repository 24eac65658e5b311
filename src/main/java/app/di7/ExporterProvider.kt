package app.di7

import app.chat.usecase.ColorsConfigurationHolder
import data.remote.apollo.ColorsConfigurationRepository

/**
 * Each call wraps the colours repository in a new ColorsConfigurationHolder.
 */
class ExporterProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return ColorsConfigurationHolder(FactoryProvider(container)() as ColorsConfigurationRepository)
    }
}
