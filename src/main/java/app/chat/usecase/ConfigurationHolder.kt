/*
 * Injectable module-internal wrapper that exposes the configuration repository and adds no
 * behavior.
 */
package app.chat.usecase

import data.remote.apollo.ConfigurationRepository
import javax.inject.Inject

internal class ConfigurationHolder @Inject constructor(val configurationRepository: ConfigurationRepository)
