/*
 * Carries a chat message with text and a mutable list of action buttons, beside the fields shared
 * by all messages.
 */
package app.chat.model

data class PersistentButtonsTemplate(
    override val messageId: String,
    override val draftId: String? = null,
    override val author: Author,
    override val timestampMillis: Long,
    override val messageStatus: MessageStatus,
    override val showDetails: Boolean,
    val message: String,
    val buttons: java.util.ArrayList<ActionButtonModel>
): Message()
