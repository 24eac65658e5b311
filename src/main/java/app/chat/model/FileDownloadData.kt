/*
 * Holds what a download needs: the file id, URL, MimeType and an optional name.
 */
package app.chat.model

data class FileDownloadData(
    val fileId : String,
    val fileUrl: String,
    val fileMimeType: MimeType,
    val fileName: String?
)
