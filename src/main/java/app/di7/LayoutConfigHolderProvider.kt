/*
 * Each call builds a new LayoutConfigHolder over the container's layout config repository.
 */
package app.di7

import app.chat.usecase.LayoutConfigHolder

class LayoutConfigHolderProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return LayoutConfigHolder(container.layoutConfigRepository)
    }
}
