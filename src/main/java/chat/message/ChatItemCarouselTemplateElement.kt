package chat.message

/**
 * Not a ChatItem itself; equality and hash follow the mutable buttons list's contents.
 */
data class ChatItemCarouselTemplateElement(
    val title: String,
    val subtitle: String?,
    val imageUrl: String?,
    val buttons: ArrayList<ChatItemQuickButton>,
    val mediaRatio: MediaRatio,
    val carouselElementGroupPosition: CarouselElementGroupPosition,
    val author: Author
)
