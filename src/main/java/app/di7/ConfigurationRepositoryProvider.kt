/*
 * Each call makes a new ConfigurationRepository over the container's configuration data source.
 */
package app.di7

import data.remote.apollo.ConfigurationRepository

class ConfigurationRepositoryProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return ConfigurationRepository(container.configurationDataSource)
    }
}
