/*
 * Carries a chat message with text and exactly one UrlActionButton instead of a list of buttons.
 */
package app.chat.model

data class UrlButtonTemplate(
    override val messageId: String,
    override val draftId: String? = null,
    override val author: Author,
    override val timestampMillis: Long,
    override val messageStatus: MessageStatus,
    override val showDetails: Boolean,
    val message: String,
    val urlActionButton: UrlActionButton
) : Message()
