/*
 * Forwards configuration reads to the given data source unchanged, with no caching or mapping.
 */
package data.remote.apollo

import local.ConfigurationDataSource

/**
 * Wraps a ConfigurationDataSource.
 */
class ConfigurationRepository(
    val configurationLocalDataSource: ConfigurationDataSource
) {
    fun getConfiguration() = configurationLocalDataSource.getConfiguration()
}
