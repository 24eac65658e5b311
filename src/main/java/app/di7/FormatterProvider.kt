/*
 * Each invoke builds a new FormatterHolder from the container's current sessionDataProvider,
 * returned as Any.
 */
package app.di7

import interceptor.FormatterHolder

class FormatterProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return FormatterHolder(container.sessionDataProvider)
    }
}
