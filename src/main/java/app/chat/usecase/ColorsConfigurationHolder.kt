/*
 * Exposes the injected colors configuration repository as a public property and adds no behavior.
 */
package app.chat.usecase

import data.remote.apollo.ColorsConfigurationRepository
import javax.inject.Inject

class ColorsConfigurationHolder @Inject constructor(val colorsConfigurationRepository: ColorsConfigurationRepository) {

}
