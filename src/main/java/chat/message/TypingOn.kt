/*
 * Holds only the shared chat message fields, status and group position; showDetails defaults to
 * false when callers omit it.
 */
package chat.message

data class TypingOn(
    override val key: String,
    override val messageId: String,
    override val timestampMillis: Long,
    override val author: Author,
    val messageStatus: MessageStatus?,
    val groupPosition: GroupPosition,
    val showDetails: Boolean = false,
) : ChatMessage()
