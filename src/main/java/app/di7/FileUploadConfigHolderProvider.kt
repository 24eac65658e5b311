/*
 * Each call builds a new FileUploadConfigHolder over the container's file upload config
 * repository.
 */
package app.di7

import app.chat.usecase.FileUploadConfigHolder

class FileUploadConfigHolderProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return FileUploadConfigHolder(container.fileUploadConfigRepository)
    }
}
