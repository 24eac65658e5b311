package app.di7

import usecase.ParserHolder

/**
 * Returns a new ParserHolder over widgetConfigRepository on every invocation.
 */
class ParserProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return ParserHolder(container.widgetConfigRepository)
    }
}
