/*
 * Chat message for a file, where the name, URL, Dimensions and local ContentUri may each be null,
 * but fileId, fileType and fileDownloadStatus must always be given.
 */
package app.chat.model

data class FileMessage(
    override val messageId: String,
    override val draftId: String?,
    override val author: Author,
    override val timestampMillis: Long,
    override val messageStatus: MessageStatus,
    override val showDetails: Boolean,

    val fileName: String?,
    val fileId : String,
    val fileUrl: String?,
    val dimensions: Dimensions?,
    val fileType: FileType,

    val contentUri: ContentUri?,

    val fileDownloadStatus: DownloadStatus
) : Message()
