package app.download

/** A DownloadManager job's state as FileDownloader.queryStatus reads it. */
sealed class DownloadStatus {
    object Successful : DownloadStatus()
    object Running : DownloadStatus()
    object Paused : DownloadStatus()
    object Pending : DownloadStatus()
    object Failed : DownloadStatus()
    object Unknown : DownloadStatus()
}
