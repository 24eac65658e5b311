package app.chat.model

/** What one file download ended with (StartDownloadAction), keyed by the file's id. */
sealed class DownloadResult {
    abstract val fileId: String
    data class Success(override val fileId: String, val contentUri: ContentUri) : DownloadResult()
    data class Error(override val fileId: String, val error: DownloadError) : DownloadResult()
}

sealed class DownloadError {
    object NoInternet : DownloadError()
    object Failed : DownloadError()
    object PermissionDenied : DownloadError()
    object Unexpected : DownloadError()
}

/** A service that downloads the chat's files (FileDownloader). */
interface FileDownloadService
