/*
 * Chat message that holds a mutable ArrayList of CarouselTemplateItem elements plus one
 * AspectRatio; draftId defaults to null here but has no default in ButtonMessage.
 */
package app.chat.model

import app.ui3.CarouselTemplateItem
import java.util.ArrayList

data class CarouselMessage(
    override val messageId: String,
    override val draftId: String? = null,
    override val author: Author,
    override val timestampMillis: Long,
    override val messageStatus: MessageStatus,
    override val showDetails: Boolean,
    val elements: ArrayList<CarouselTemplateItem>,
    val ratio: AspectRatio
) : Message()
