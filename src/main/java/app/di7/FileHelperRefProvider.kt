/*
 * Each call wraps the container's fileHelper in a new FileHelperRef.
 */
package app.di7

import app.chat.usecase.FileHelperRef

class FileHelperRefProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return FileHelperRef(container.fileHelper)
    }
}
