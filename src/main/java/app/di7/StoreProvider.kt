package app.di7

import app.chat.usecase.FileHelperWrapper

/**
 * Each call wraps the same container.fileHelper in a new FileHelperWrapper.
 */
class StoreProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return FileHelperWrapper(container.fileHelper)
    }
}
