package app.di7

import app.chat.usecase.FileHelperHolder

/**
 * Returns a new FileHelperHolder over container.fileHelper; the result is typed Any.
 */
class FileHelperHolderProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return FileHelperHolder(container.fileHelper)
    }
}
