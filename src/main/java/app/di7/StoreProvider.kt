package app.di7

import usecase.FileHelperProxy

/**
 * Each call wraps the same container.fileHelper in a new FileHelperProxy.
 */
class StoreProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return FileHelperProxy(container.fileHelper)
    }
}
