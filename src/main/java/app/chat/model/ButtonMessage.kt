/*
 * Chat message that carries a button caption and the id of that button, along with the fields
 * common to every Message.
 */
package app.chat.model

data class ButtonMessage(
    override val messageId: String,
    override val draftId: String?,
    override val author: Author,
    override val timestampMillis: Long,
    override val messageStatus: MessageStatus,
    override val showDetails: Boolean,
    val caption: String,
    val buttonId : String
) : Message()
