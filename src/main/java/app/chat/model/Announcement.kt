package app.chat.model

/**
 * Data class to carry the Announcement data.
 *
 * @property messageId Unique message id.
 * @property draftId The draft id, always null for an Announcement.
 * @property author The author of the message.
 * @property timestampMillis Unix timestamp (ms) of the message.
 * @property messageStatus The current message status.
 * @property showDetails Whether the message info should be shown or not.
 * @property text The text message value.
 * @property visibility The visibility value of the Announcement.
 */
data class Announcement(
    override val messageId: String,
    override val draftId: String? = null,
    override val author: Author,
    override val timestampMillis: Long,
    override val messageStatus: MessageStatus,
    override val showDetails: Boolean,
    val text: String,
    val visibility: Visibility,
) : Message()
