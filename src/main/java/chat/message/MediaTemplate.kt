package chat.message

import app.chat.model.ActionButtonModel

/**
 * buttons is a read-only List of action buttons.
 */
data class MediaTemplate(
    override val key: String,
    override val messageId: String,
    override val timestampMillis: Long,
    override val author: Author,
    val messageStatus: MessageStatus?,
    val groupPosition: GroupPosition,
    val showDetails: Boolean,
    val buttons: List<ActionButtonModel>,
    val mediaType: ChatMedia,
    val mediaRatio: MediaRatio
) : ChatMessage()
