/*
 * Each call builds a new FileDownloader from the container's context, permission checker, strings
 * provider, internet checker and dispatchers.
 */
package app.di7

import app.download.FileDownloader

class FileDownloaderProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return FileDownloader(
            container.context,
            container.permissionsChecker,
            container.stringsProvider,
            container.internetChecker,
            container.dispatchersProvider
        )
    }
}
