/*
 * Resets a file's status to TO_DOWNLOAD and clears its content URI.
 */
package app.chat5

import app.chat.model.DownloadStatus

internal suspend fun ChatViewModel.setToDownload(fileId: String) {
    chatProcessor.updateFileDownloadStatus(fileId, DownloadStatus.TO_DOWNLOAD, null)
}
