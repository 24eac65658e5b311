/*
 * Exposes the injected layout configuration repository as a public property and nothing more.
 */
package app.chat.usecase

import data.remote.apollo.LayoutConfigRepository
import javax.inject.Inject

class LayoutConfigurationHolder @Inject constructor(val layoutConfigurationRepository: LayoutConfigRepository) {

}
