/*
 * Each call wraps the container's fileHelper in a new FileHelperWrapper.
 */
package app.di7

import app.chat.usecase.FileHelperWrapper

class FileHelperWrapperProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return FileHelperWrapper(container.fileHelper)
    }
}
