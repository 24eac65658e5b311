/*
 * Chat message that pairs a text with a CallActionButton; draftId defaults to null, so callers may
 * leave it out.
 */
package app.chat.model

data class CallButtonMessage(
    override val messageId: String,
    override val draftId: String? = null,
    override val author: Author,
    override val timestampMillis: Long,
    override val messageStatus: MessageStatus,
    override val showDetails: Boolean,
    val message: String,
    val callActionButton: CallActionButton
) : Message()
