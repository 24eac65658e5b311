/*
 * Holds a private colors configuration local data source and declares no methods.
 */
package data.remote.apollo

import local.ColorsConfigurationLocalDataSource

class ColorsConfigurationRepository(
    private val colorsConfigurationLocalDataSource: ColorsConfigurationLocalDataSource
)
