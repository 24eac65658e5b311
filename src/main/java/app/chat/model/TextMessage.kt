/*
 * Carries a plain text chat message; unlike the template types, draftId has no default and must
 * always be passed.
 */
package app.chat.model

data class TextMessage(
    override val messageId: String,
    override val draftId: String?,
    override val author: Author,
    override val timestampMillis: Long,
    override val messageStatus: MessageStatus,
    override val showDetails: Boolean,
    val text: String
) : Message() {

    /**
     * Labels the string Text rather than TextMessage.
     */
    override fun toString(): String {
        return "Text(messageId=$messageId, draftId=$draftId, author=$author, timestampMillis=$timestampMillis, messageStatus=$messageStatus, showDetails=$showDetails, text=$text)"
    }
}
