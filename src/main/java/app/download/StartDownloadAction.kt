/*
 * Runs one file download to a single DownloadResult. It checks storage permission, then builds and
 * enqueues a DownloadManager request through FileDownloader. Next it registers a ResettableScope
 * in activeDownloads under a unique key and polls queryStatus on each tick, mapping every status
 * to keep waiting, succeed or fail. Each outcome resumes the suspended caller through a callback
 * guarded by isActive. The scope is dropped on each end path, after the result arrives, and when
 * the caller is cancelled.
 */
package app.download

import android.net.Uri
import app.chat.log.SdkLogger
import app.chat.model.ContentUri
import app.chat.model.DownloadError
import app.chat.model.DownloadResult
import app.chat.model.FileDownloadData
import app.chat.scope.ResettableScope
import app.chat.scope.TickEmitter
import app.chat.scope.collectFlowInScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.UUID
import kotlin.coroutines.resume

/**
 * Представляет операцию скачивания файла
 */
class StartDownloadAction(
    private val request: FileDownloadData,
    private val downloader: FileDownloader
) {
    /**
     * This download's key in activeDownloads: the file URL made unique, so that two downloads of
     * one URL each keep and stop their own polling scope.
     */
    private val downloadKey = request.fileUrl + "#" + UUID.randomUUID()

    /**
     * Suspends until exactly one DownloadResult is produced, then stops tracking this download whether
     * the download succeeded or not.
     */
    suspend operator fun invoke(): DownloadResult {
        // A continuation may be resumed only once, and resuming it again throws
        // IllegalStateException. Every resume below therefore checks isActive, so the first
        // outcome wins and later ones are dropped.
        val result = suspendCancellableCoroutine<DownloadResult> { continuation ->
            try {
                val fileUrl = request.fileUrl
                // Проверяем доступ к хранилищу
                if (!downloader.permissionsChecker.hasStoragePermission()) {
                    val error = DownloadResult.Error(request.fileId, DownloadError.PermissionDenied)
                    // Nothing is enqueued and no scope is registered, so the cleanup after
                    // resumption finds no entry.
                    if (continuation.isActive) continuation.resume(error)
                } else {
                    // For "docs/report.pdf" the fallback name is the localized default name plus
                    // ".pdf"; a last path segment without a dot adds no extension.
                    val title = downloader.stringsProvider.value.defaultFileName + (Uri.parse(fileUrl).lastPathSegment.orEmpty().split(".").drop(1).lastOrNull()
                        ?.let { ".$it" } ?: "")
                    // A caller-given name takes precedence over the derived one. The chosen name
                    // is both the notification title and the destination file name. If it escapes
                    // the Downloads directory, buildRequest throws and the catch below reports
                    // Unexpected.
                    val fileName = request.fileName ?: title

                    // Построение запроса скачивания
                    val downloadRequest = downloader.buildRequest(
                        url = request.fileUrl,
                        fileName = fileName,
                        title = fileName,
                        mimeType = request.fileMimeType.value
                    )

                    // Добавление задания в DownloadManager
                    val downloadId = downloader.getDownloadManager().enqueue(downloadRequest)
                    // This id is what queryStatus, completeDownload and DownloadManager.remove
                    // look the download up by.
                    SdkLogger.debug("File download enqueued. downloadId: $downloadId")

                    // Each of these four callbacks maps one outcome to a DownloadResult carrying
                    // request.fileId.
                    val onSuccess: (ContentUri) -> Unit = { contentUri ->
                        val success = DownloadResult.Success(request.fileId, contentUri)
                        if (continuation.isActive) continuation.resume(success)
                    }
                    val onFailed: () -> Unit = {
                        val error = DownloadResult.Error(request.fileId, DownloadError.Failed)
                        if (continuation.isActive) continuation.resume(error)
                    }
                    val onUnexpected: () -> Unit = {
                        val error = DownloadResult.Error(request.fileId, DownloadError.Unexpected)
                        if (continuation.isActive) continuation.resume(error)
                    }
                    val onNoInternet: () -> Unit = {
                        val error = DownloadResult.Error(request.fileId, DownloadError.NoInternet)
                        if (continuation.isActive) continuation.resume(error)
                    }

                    // Registered under downloadKey so that cancelDownload(downloadKey) can reset
                    // this polling scope; a second download of the same URL has its own entry.
                    val scope = ResettableScope(Dispatchers.IO).apply {
                        // The scope is stored before collection starts, so the error handler and
                        // collector below can find it with cancelDownload(downloadKey).
                        downloader.activeDownloads[downloadKey] = this
                    }

                    // Раз в секунду опрашиваем статус скачивания
                    scope.collectFlowInScope(
                        {
                            // flowOn moves the tick emission and the queryStatus call onto
                            // dispatchersProvider.dispatcher, while collection stays in the
                            // scope's IO dispatcher.
                            flow(TickEmitter(1000L))
                                .map { downloader.queryStatus(downloadId) }
                                .flowOn(downloader.dispatchersProvider.dispatcher)
                        },
                        { _: Throwable ->
                            SdkLogger.debug("Unexpected error downloadId: $downloadId")
                            // Any exception while polling, such as a missing status column, ends
                            // as an Unexpected result.
                            onUnexpected()
                            downloader.cancelDownload(downloadKey)
                        },
                        { status: DownloadStatus ->
                            when (status) {
                                is DownloadStatus.Successful -> {
                                    SdkLogger.debug("DownloadStatus SUCCESSFUL downloadId: $downloadId")
                                    // completeDownload resumes with Success or, if no URI can be
                                    // resolved, with Failed, and drops the scope itself.
                                    downloader.completeDownload(downloadId, downloadKey, onSuccess, onFailed)
                                }
                                // Running is only logged; polling goes on.
                                DownloadStatus.Running -> {
                                    SdkLogger.debug("DownloadStatus RUNNING downloadId: $downloadId")
                                }
                                DownloadStatus.Paused -> {
                                    SdkLogger.debug("DownloadStatus PAUSED downloadId: $downloadId")
                                    // Offline, the download is removed and the result is
                                    // NoInternet. Online, nothing changes and polling continues.
                                    downloader.cancelIfNoInternet(onNoInternet, downloadKey, downloadId)
                                }
                                DownloadStatus.Pending -> {
                                    SdkLogger.debug("DownloadStatus PENDING downloadId: $downloadId")
                                    downloader.cancelIfNoInternet(onNoInternet, downloadKey, downloadId)
                                }
                                DownloadStatus.Failed -> {
                                    SdkLogger.debug("DownloadStatus FAILED downloadId: $downloadId")
                                    onFailed()
                                    downloader.cancelDownload(downloadKey)
                                }
                                DownloadStatus.Unknown -> {
                                    SdkLogger.debug("DownloadStatus UNKNOWN status downloadId: $downloadId")
                                    // Unknown covers both a missing row and an unrecognised status
                                    // code.
                                    onUnexpected()
                                    downloader.cancelDownload(downloadKey)
                                }
                            }
                        }
                    )
                }
            } catch (e: Throwable) {
                // Covers any throw during setup, such as the destination check or enqueue, and
                // reports Unexpected.
                val error = DownloadResult.Error(request.fileId, DownloadError.Unexpected)
                if (continuation.isActive) continuation.resume(error)
            }
            // Cancelling the caller stops the polling scope of this download.
            continuation.invokeOnCancellation { downloader.cancelDownload(downloadKey) }
        }
        // Runs after every resumption, so the scope is dropped even on the permission and catch
        // paths; if the entry is already gone, the call does nothing.
        downloader.cancelDownload(downloadKey)
        return result
    }
}
