/*
 * A chat message made of carousel elements. Elements is a mutable ArrayList, so equality and
 * hashCode follow its current contents.
 */
package chat.message

data class CarouselTemplate(
    override val key: String,
    override val messageId: String,
    override val timestampMillis: Long,
    override val author: Author,
    val messageStatus: MessageStatus?,
    val groupPosition: GroupPosition,
    val showDetails: Boolean,
    val elements: ArrayList<ChatItemCarouselTemplateElement>
): ChatMessage()
