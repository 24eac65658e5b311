package app.di7

import app.chat.usecase.WidgetConfigHolder

/**
 * Returns a new WidgetConfigHolder over widgetConfigRepository on every invocation.
 */
class WidgetConfigHolderProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return WidgetConfigHolder(container.widgetConfigRepository)
    }
}
