/*
 * A chat message that shows text together with a list of action buttons. Equality compares the
 * key, metadata, message and buttons list contents.
 */
package chat.message

import app.chat.model.ActionButtonModel

data class ActionButtonsTemplate(
    override val key: String,
    override val messageId: String,
    override val timestampMillis: Long,
    override val author: Author,
    val messageStatus: MessageStatus?,
    val groupPosition: GroupPosition,
    val showDetails: Boolean,
    val message: String,
    val buttons: List<ActionButtonModel>
): ChatMessage()
