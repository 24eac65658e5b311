package app.chat5

import app.chat.model.DownloadStatus
import app.chat.model.FileDownloadData
import app.chat.model.GlobalNotification

/**
 * Runs one download attempt, and every failure sets the message back to TO_DOWNLOAD so it can be
 * retried.
 */
internal suspend fun ChatViewModel.downloadState(
    fileId: String,
    data: FileDownloadData,
) {
    // Start the download
    chatProcessor.updateMessageStatus(fileId, DownloadStatus.DOWNLOADING, null)
    val result = downloadFileUseCase(
        data = data,
    )

    when (result) {
        is DownloadSuccess -> {
            // Uses the file id reported by the result, not the requested one.
            chatProcessor.updateMessageStatus(
                fileId = result.fileId,
                fileDownloadStatus = DownloadStatus.DOWNLOAD_COMPLETED,
                contentUri = result.contentUri,
            )
        }

        is DownloadFailure -> {
            when (result.error) {
                ConnectionError -> globalNotificationNotifier.notify(
                    globalNotification = GlobalNotification.CHAT_CONNECTION_ERROR,
                )

                FileDownloadError -> globalNotificationNotifier.notify(
                    globalNotification = GlobalNotification.FILE_DOWNLOAD_ERROR,
                )

                // Only this error keeps the file for another attempt once permission is granted.
                MissingStoragePermission -> {
                    // Allow providing storage permissions and re-downloading this file
                    fileDownloadSession = DownloadOrOpenFile(result.fileId)
                    storagePermissionChannel.trySend(Unit)
                }

                is UnexpectedError -> globalNotificationNotifier.notify(
                    globalNotification = GlobalNotification.UNEXPECTED_ERROR,
                )
            }

            // Runs after every error type, including the permission case.
            chatProcessor.updateMessageStatus(
                fileId = result.fileId,
                fileDownloadStatus = DownloadStatus.TO_DOWNLOAD,
                contentUri = null,
            )
        }
    }
}
