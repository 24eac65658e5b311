package app.di7

import config.ConfigurationDataSourceHolder

/**
 * Needs no container: each call returns a new ConfigurationDataSourceHolder.
 */
object ResultProvider : Function0<Any> {
    override fun invoke(): Any {
        return ConfigurationDataSourceHolder()
    }
}
