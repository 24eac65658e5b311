/*
 * Exposes the injected strings configuration repository as a public property and adds no behavior.
 */
package app.chat.usecase

import data.remote.apollo.StringsConfigRepository
import javax.inject.Inject

class StringsConfigurationHolder @Inject constructor(val stringsConfigurationRepository: StringsConfigRepository) {
}
