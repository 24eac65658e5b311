/*
 * Downloads one file and mirrors its progress in the chat processor. The status goes to
 * DOWNLOADING first. It then becomes DOWNLOAD_COMPLETED with the content URI, or goes back to
 * TO_DOWNLOAD once an error has been reported.
 */
package app.chat5

import app.chat.model.DownloadError
import app.chat.model.DownloadResult
import app.chat.model.DownloadStatus
import app.chat.model.FileDownloadData
import app.chat.model.GlobalNotification

internal suspend fun ChatViewModel.downloadFile(
    fileId: String,
    data: FileDownloadData,
) {
    // Start the download
    chatProcessor.updateFileDownloadStatus(fileId, DownloadStatus.DOWNLOADING, null)
    // Suspends until the use case returns a Success or an Error, and the file stays DOWNLOADING
    // meanwhile.
    val result = downloadFileUseCase(
        data = data,
    )

    when (result) {
        is DownloadResult.Success -> {
            chatProcessor.updateFileDownloadStatus(
                fileId = result.fileId,
                downloadStatus = DownloadStatus.DOWNLOAD_COMPLETED,
                contentUri = result.contentUri,
            )
        }

        is DownloadResult.Error -> {
            when (result.error) {
                // Every error kind except PermissionDenied shows a global notification, while
                // PermissionDenied asks for storage permission instead.
                DownloadError.NoInternet -> globalNotificationNotifier.notify(
                    globalNotification = GlobalNotification.CHAT_CONNECTION_ERROR,
                )

                DownloadError.Failed -> globalNotificationNotifier.notify(
                    globalNotification = GlobalNotification.FILE_DOWNLOAD_ERROR,
                )

                DownloadError.PermissionDenied -> {
                    // Allow providing storage permissions and re-downloading this file
                    fileDownloadSession = DownloadOrOpenFile(result.fileId)
                    storagePermissionChannel.trySend(Unit)
                }

                DownloadError.Unexpected -> globalNotificationNotifier.notify(
                    globalNotification = GlobalNotification.UNEXPECTED_ERROR,
                )
            }

            // Runs for every error kind, so the file can be downloaded again later.
            chatProcessor.updateFileDownloadStatus(
                fileId = result.fileId,
                downloadStatus = DownloadStatus.TO_DOWNLOAD,
                contentUri = null,
            )
        }
    }
}
