package app.chat5

/**
 * Chat action holding only a file id; equality compares fileId.
 */
data class DownloadOrOpenFile(val fileId: String) : ChatAction()

/** What the user asked for and the view model keeps until it can be done. */
abstract class ChatAction
