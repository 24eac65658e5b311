/*
 * Models a chat message carrying a file: the shared ChatMessage fields plus a file id, an optional
 * name, URL and content reference, an icon type and a download status.
 */
package chat.message

import app.chat.model.ContentUri

data class GenericFile(
    override val key: String,
    override val messageId: String,
    override val timestampMillis: Long,
    override val author: Author,
    val messageStatus: MessageStatus?,
    val groupPosition: GroupPosition,
    val showDetails: Boolean,
    val fileId: String,
    val fileName: String?,
    val fileUrl: String?,
    val contentUri: ContentUri?,
    val fileIconType: FileIconType,
    val fileDownloadStatus: FileDownloadStatus
) : ChatMessage()
