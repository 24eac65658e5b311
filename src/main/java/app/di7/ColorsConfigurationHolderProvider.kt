package app.di7

import app.chat.usecase.ColorsConfigurationHolder
import data.remote.apollo.ColorsConfigurationRepository

/**
 * Each call wraps the colours repository in a new ColorsConfigurationHolder.
 */
class ColorsConfigurationHolderProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return ColorsConfigurationHolder(ColorsConfigurationRepositoryProvider(container)() as ColorsConfigurationRepository)
    }
}
