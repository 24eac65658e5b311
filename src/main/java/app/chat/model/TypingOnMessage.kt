/*
 * Carries only the fields shared by all messages and no content of its own; draftId defaults to
 * null and showDetails to false.
 */
package app.chat.model

data class TypingOnMessage(
    override val messageId: String,
    override val draftId: String? = null,
    override val author: Author,
    override val timestampMillis: Long,
    override val messageStatus: MessageStatus,
    override val showDetails: Boolean = false
) : Message() {

    /**
     * Labels the string TypingOn, not TypingOnMessage.
     */
    override fun toString(): String {
        return "TypingOn(messageId=$messageId, draftId=$draftId, author=$author, timestampMillis=$timestampMillis, messageStatus=$messageStatus, showDetails=$showDetails)"
    }
}
