/*
 * Carries a chat message made of an image URL, optional dimensions and a mutable list of action
 * buttons.
 */
package app.chat.model

data class ImageTemplate(
    override val messageId: String,
    override val draftId: String? = null,
    override val author: Author,
    override val timestampMillis: Long,
    override val messageStatus: MessageStatus,
    override val showDetails: Boolean,
    val url: String,
    val dimensions: Dimensions?,
    val buttons: java.util.ArrayList<ActionButtonModel>
) : Message()
