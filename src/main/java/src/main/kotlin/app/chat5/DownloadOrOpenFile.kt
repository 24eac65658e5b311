package app.chat5

/**
 * Chat action holding only a file id; equality compares fileId.
 */
data class DownloadOrOpenFile(val fileId: String) : ChatAction()
