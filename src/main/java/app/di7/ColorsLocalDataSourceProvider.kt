package app.di7

import app.chat.log.ColorSource
import local.ColorsConfigurationLocalDataSource

/**
 * Builds a ColorsConfigurationLocalDataSource over the theme's colours, a new one per call.
 */
class ColorsLocalDataSourceProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return ColorsConfigurationLocalDataSource(container.themeProvider.buildColors(ColorSource))
    }
}
