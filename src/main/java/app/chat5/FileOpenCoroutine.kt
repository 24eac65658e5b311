package app.chat5

import app.chat.model.DownloadStatus

/**
 * Opens the file, or downloads it if it is pending, missing, or has no stored URI.
 */
internal suspend fun ChatViewModel.openFile(fileId: String) {
    // Without storage permission nothing is read, and the file id is kept so the user can retry.
    if (!checkDownloadDirectoryPermissionsUseCase.permissionsChecker.hasStoragePermission()) {
        // Allow providing storage permissions and re-downloading this file
        fileDownloadSession = DownloadOrOpenFile(fileId)
        storagePermissionChannel.trySend(Unit)
        return
    }

    // File details
    val data = chatProcessor.getFileData(fileId)

    // Trigger file download if the file is still pending download
    if (data?.fileDownloadStatus == DownloadStatus.TO_DOWNLOAD) {
        startFileDownload(fileId = fileId)
        return
    }

    // Verify that the file still exists
    val contentUri = data?.contentUri
    // A null message or a null URI counts as a missing file.
    val fileExists = if (data != null && contentUri != null) {
        checkIfFileExistsUseCase(contentUri)
    } else false

    // Open file if exists, download if it doesn't
    if (fileExists && data != null && contentUri != null) {
        events.trySend(
            FilePreviewApp(
                contentUri = contentUri,
                mimeType = data.fileMimeType.value,
            ),
        )
    } else {
        // Re-download file if needed
        startFileDownload(fileId = fileId)
    }
}
