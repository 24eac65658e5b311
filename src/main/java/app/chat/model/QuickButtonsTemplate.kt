/*
 * Carries a chat message with text and a mutable list of ButtonItem entries rather than action
 * button models.
 */
package app.chat.model

data class QuickButtonsTemplate(
    override val messageId: String,
    override val draftId: String? = null,
    override val author: Author,
    override val timestampMillis: Long,
    override val messageStatus: MessageStatus,
    override val showDetails: Boolean,
    val message: String,
    val buttons: java.util.ArrayList<ButtonItem>
): Message()
