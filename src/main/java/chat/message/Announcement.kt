/*
 * A chat message holding only announcement text beside the shared metadata. Its messageStatus may
 * be null.
 */
package chat.message

data class Announcement(
    override val key: String,
    override val messageId: String,
    override val timestampMillis: Long,
    override val author: Author,
    val messageStatus: MessageStatus?,
    val groupPosition: GroupPosition,
    val showDetails: Boolean,
    val text: String
): ChatMessage()
