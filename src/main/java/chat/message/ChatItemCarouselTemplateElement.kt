package chat.message

import app.chat.model.ActionButtonModel

/**
 * Not a ChatItem itself; equality and hash follow the buttons list's contents.
 */
data class ChatItemCarouselTemplateElement(
    val title: String,
    val subtitle: String?,
    val imageUrl: String?,
    val buttons: List<ActionButtonModel>,
    val mediaRatio: MediaRatio,
    val carouselElementGroupPosition: CarouselElementGroupPosition,
    val author: Author
)
