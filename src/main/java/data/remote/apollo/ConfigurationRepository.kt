package data.remote.apollo

import local.ConfigurationDataSource

/**
 * Wraps a ConfigurationDataSource, held privately by this class.
 */
class ConfigurationRepository(
    private val configurationLocalDataSource: ConfigurationDataSource
)
