package app.di7

import request.ApolloRequestFactory

/**
 * Needs no container: every call returns a fresh ApolloRequestFactory instance.
 */
object ApolloRequestFactoryProvider : Function0<Any> {
    override fun invoke(): Any {
        return ApolloRequestFactory()
    }
}
