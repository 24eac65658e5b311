package app.chat.model

/**
 * A chat message as the engine keeps it. draftId is the local id a message was sent under.
 */
sealed class Message {
    abstract val messageId: String
    abstract val draftId: String?
    abstract val author: Author
    abstract val timestampMillis: Long
    abstract val messageStatus: MessageStatus
    abstract val showDetails: Boolean
}

sealed interface Author

/** The customer: the app's own user. */
object MessageAuthor : Author

/** An operator or bot of the chat. */
data class OtherAuthor(val id: String, val firstName: String?, val lastName: String?, val avatarUrl: String?) : Author

data class GenericMessage(
    override val messageId: String,
    override val draftId: String? = null,
    override val author: Author,
    override val timestampMillis: Long,
    override val messageStatus: MessageStatus,
    override val showDetails: Boolean,
) : Message()

data class VideoTemplate(
    override val messageId: String,
    override val draftId: String? = null,
    override val author: Author,
    override val timestampMillis: Long,
    override val messageStatus: MessageStatus,
    override val showDetails: Boolean,
    val url: String,
    val buttons: ArrayList<ActionButtonModel>,
) : Message()

data class MessagesWithPaginationInfo(val messages: List<Message>, val hasMore: Boolean)

/** One history page: its messages and the offset of the next older page (null when none). */
data class UseCaseResult(val messages: List<Message>, val offset: Long?)

data class ConversationItem(
    val firstName: String?,
    val lastName: String?,
    val name: String?,
    val locale: String?,
    val timeZone: String?,
    val phoneNumber: String?,
    val email: String?,
    val extraParams: Map<*, *>?,
)
