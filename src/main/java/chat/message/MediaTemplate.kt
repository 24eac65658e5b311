package chat.message

/**
 * buttons is star-projected, so elements read as Any? and nothing can be added.
 */
data class MediaTemplate(
    override val key: String,
    override val messageId: String,
    override val timestampMillis: Long,
    override val author: Author,
    val messageStatus: MessageStatus?,
    val groupPosition: GroupPosition,
    val showDetails: Boolean,
    val buttons: ArrayList<*>,
    val mediaType: ChatMedia,
    val mediaRatio: MediaRatio
) : ChatMessage()
