package app.chat.usecase

import app.chat.model.DownloadResult
import app.chat.model.FileDownloadData
import app.download.FileDownloader
import app.download.StartDownloadAction

/** Downloads a chat file into the public Downloads folder (one StartDownloadAction). */
class DownloadFileUseCase(private val fileDownloader: FileDownloader) {
    suspend operator fun invoke(data: FileDownloadData): DownloadResult = StartDownloadAction(data, fileDownloader)()
}
