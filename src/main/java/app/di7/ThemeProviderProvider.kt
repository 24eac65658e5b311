package app.di7

import ui.theme.ThemeProvider

/**
 * ThemeProvider takes appContextSource before appContextSupplier; both come from the container.
 */
class ThemeProviderProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return ThemeProvider(
            container.appContextSource,
            container.appContextSupplier
        )
    }
}
