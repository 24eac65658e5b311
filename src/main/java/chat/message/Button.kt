/*
 * A chat message for one button, pairing its displayed caption with a buttonId. Equality includes
 * both of these fields.
 */
package chat.message

data class Button(
    override val key: String,
    override val messageId: String,
    override val timestampMillis: Long,
    override val author: Author,
    val messageStatus: MessageStatus?,
    val groupPosition: GroupPosition,
    val showDetails: Boolean,
    val caption: String,
    val buttonId: String
): ChatMessage()
