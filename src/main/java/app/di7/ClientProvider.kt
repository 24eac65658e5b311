package app.di7

import usecase.FileHelperAccessor

/**
 * Returns a new FileHelperAccessor over container.fileHelper; the result is typed Any.
 */
class ClientProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return FileHelperAccessor(container.fileHelper)
    }
}
