/*
 * Wraps Android's DownloadManager for chat file downloads: it builds requests whose destination
 * must stay inside the public Downloads directory, reads a download's status row as a
 * DownloadStatus, turns a finished download into a ContentUri, and removes downloads when the
 * device is offline. It also holds activeDownloads, where StartDownloadAction stores one polling
 * scope per download key. completeDownload, cancelIfNoInternet and cancelDownload each end by
 * resetting and dropping that key's scope.
 */
package app.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import app.chat.uri.chatResolvedUri
import app.chat.log.SdkLogger
import app.chat.model.ContentUri
import app.chat.model.FileDownloadService
import app.chat.scope.ResettableScope
import app.chat.scope.systemDownloadManager
import app.chat.theme.StringsProvider
import app.chat.dispatchers.DispatchersProvider
import app.network.NetworkConnectivityMonitor
import app.network.StoragePermissionChecker
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Класс отвечает за скачивание файла
 */
class FileDownloader(private val context: Context,
    val permissionsChecker: StoragePermissionChecker,
    val stringsProvider: Lazy<StringsProvider>,
    private val internetConnectionStatusChecker: NetworkConnectivityMonitor,
    val dispatchersProvider: DispatchersProvider) : FileDownloadService {

    /**
     * Keys are the per-download keys passed by StartDownloadAction. Collectors on IO threads and
     * callers change it concurrently.
     */
    val activeDownloads = ConcurrentHashMap<String, ResettableScope>()

    /**
     * The system DownloadManager is looked up once, on first use. The JvmName renames the
     * generated private getter, which would otherwise clash on the JVM with the public
     * getDownloadManager() below.
     */
    @get:JvmName("lazyDownloadManager") private val downloadManager by lazy { context.systemDownloadManager() }

    /**
     * Создаёт запрос скачивания
     */
    fun buildRequest(url: String, fileName: String, title: String, mimeType: String) =
        DownloadManager.Request(Uri.parse(url)).apply {
            // Разрешаем скачивание по Wi-Fi и мобильной сети
            setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            // The title appears in the system download notification. StartDownloadAction passes
            // the file name here as well.
            setTitle(title)
            setMimeType(mimeType)
            // Указываем путь и имя файла
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, requireInsideDownloads(fileName))
            // Показываем уведомление в процессе и после завершения
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        }

    /**
     * Canonicalises Downloads/fileName and throws IllegalArgumentException unless the result lies
     * strictly below the Downloads directory, comparing whole path components. For example,
     * "../notes.txt" (the parent) and "." (the directory itself) are rejected, while "notes.txt"
     * passes and is returned unchanged.
     */
    private fun requireInsideDownloads(fileName: String): String {
        val base = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).canonicalFile
        val target = File(base, fileName).canonicalFile
        require(target != base && target.startsWith(base)) { "File name must stay inside the downloads directory" }
        return fileName
    }

    /**
     * Возвращает объект DownloadManager
     */
    fun getDownloadManager(): DownloadManager = downloadManager

    /**
     * Возвращает текущий статус скачивания по downloadId
     */
    fun queryStatus(downloadId: Long): DownloadStatus {
        val query = DownloadManager.Query().setFilterById(downloadId)
        // use closes the cursor on every path, including the early return inside the block. If
        // there is no row for the id, for example after the download was removed, the method falls
        // through to Unknown.
        downloadManager.query(query).use { cursor ->
            if (cursor.moveToFirst()) {
                // Throws IllegalArgumentException if the column is missing. During
                // StartDownloadAction's polling, that ends as an Unexpected error.
                val column = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)
                return when (cursor.getInt(column)) {
                    DownloadManager.STATUS_PENDING -> {
                        DownloadStatus.Pending
                    }
                    DownloadManager.STATUS_RUNNING -> {
                        DownloadStatus.Running
                    }
                    DownloadManager.STATUS_PAUSED -> {
                        DownloadStatus.Paused
                    }
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        DownloadStatus.Successful
                    }
                    DownloadManager.STATUS_FAILED -> {
                        DownloadStatus.Failed
                    }
                    else -> {
                        // Any other status code also maps to Unknown, which StartDownloadAction
                        // treats as unexpected and then stops polling.
                        DownloadStatus.Unknown
                    }
                }
            }
        }
        return DownloadStatus.Unknown
    }

    /**
     * Передаёт ContentUri скачанного файла в onSuccess и прекращает отслеживание
     */
    fun completeDownload(downloadId: Long, downloadKey: String, onSuccess: (ContentUri) -> Unit, onError: () -> Unit) {
        // DownloadManager returns null here when the download is not found or did not succeed.
        val contentUri = downloadManager.getUriForDownloadedFile(downloadId)
        // onSuccess runs only when there is a URI and chatResolvedUri yields one, else onError;
        // tracking stops either way.
        contentUri?.let { context.chatResolvedUri(it.toString()) }?.run(onSuccess) ?: onError()
        cancelDownload(downloadKey)
    }

    /**
     * Отменяет скачивание, если нет подключения к интернету
     */
    fun cancelIfNoInternet(onError: () -> Unit, downloadKey: String, downloadId: Long) {
        // Acts only when offline: it removes the download, reports through onError, then drops the
        // polling scope. While online it does nothing, so polling continues.
        if (!internetConnectionStatusChecker.isOnline()) {
            SdkLogger.debug("DownloadStatus INTERNET CONNECTION ERROR downloadId: $downloadId")
            downloadManager.remove(downloadId)
            onError()
            cancelDownload(downloadKey)
        }
    }

    /**
     * A key with no entry does nothing. Once the entry is removed, later calls for that key are
     * no-ops, so several end paths can call this in turn.
     */
    fun cancelDownload(downloadKey: String) {
        activeDownloads[downloadKey]?.run {
            reset()
            activeDownloads.remove(downloadKey)
        }
    }
}
