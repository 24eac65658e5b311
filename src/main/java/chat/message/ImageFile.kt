/*
 * Models a chat message carrying an image file: the shared ChatMessage fields plus a file id, an
 * optional name, URL and content reference, and a media ratio.
 */
package chat.message

import app.chat.model.ContentUri

data class ImageFile(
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
    val mediaRatio: MediaRatio
) : ChatMessage()
