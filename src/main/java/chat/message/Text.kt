/*
 * Models a plain text chat message; the generated equals, hashCode and copy cover all eight
 * constructor properties.
 */
package chat.message

data class Text(
    override val key: String,
    override val messageId: String,
    override val timestampMillis: Long,
    override val author: Author,
    val messageStatus: MessageStatus?,
    val groupPosition: GroupPosition,
    val showDetails: Boolean,
    val text: String
) : ChatMessage()
