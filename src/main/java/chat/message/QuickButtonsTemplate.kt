/*
 * Models a chat message with text and quick buttons; generated equality compares the button list
 * and the showQuickButtons flag along with every other field.
 */
package chat.message

data class QuickButtonsTemplate(
    override val key: String,
    override val messageId: String,
    override val timestampMillis: Long,
    override val author: Author,
    val messageStatus: MessageStatus?,
    val groupPosition: GroupPosition,
    val showDetails: Boolean,
    val message: String,
    val buttons: List<ChatItemQuickButton>,
    val showQuickButtons: Boolean
) : ChatMessage()
