package app.di7

import factory.FactoryBuilder

/**
 * Needs no container: every call returns a fresh FactoryBuilder instance.
 */
object FactoryBuilderProvider : Function0<Any> {
    override fun invoke(): Any {
        return FactoryBuilder()
    }
}
