package app.ui3

import app.chat.model.ActionButtonModel
import app.chat.model.Author

/** One card of a carousel message. */
data class CarouselTemplateItem(
    val title: String,
    val subtitle: String?,
    val imageUrl: String?,
    val buttons: List<ActionButtonModel>,
    val author: Author,
)
