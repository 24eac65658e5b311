package app.di7

import local.ConfigurationDataSource

/**
 * Needs no container: each call returns a new ConfigurationDataSource.
 */
object ConfigurationDataSourceProvider : Function0<Any> {
    override fun invoke(): Any {
        return ConfigurationDataSource()
    }
}
