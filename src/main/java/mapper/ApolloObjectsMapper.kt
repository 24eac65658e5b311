/*
 * Turns one GraphQL message into a chat model message: toMessage reads id, author, time and
 * status, then builds the model type for the first payload field that is set. Private helpers
 * resolve the author against the customer's id, turn action-button unions into button models and
 * map API file types.
 */
package mapper

import app.chat.model.ActionButtonModel
import app.chat.model.Announcement
import app.chat.model.AspectRatio
import app.chat.model.Author
import app.chat.model.ButtonItem
import app.chat.model.ButtonMessage
import app.chat.model.CallActionButton
import app.chat.model.CallButtonMessage
import app.chat.model.CarouselMessage
import app.chat.model.Dimensions
import app.chat.model.DownloadStatus
import app.chat.model.FileMessage
import app.chat.model.FileType
import app.chat.model.ImageTemplate
import app.chat.model.Message
import app.chat.model.MessageAuthor
import app.chat.model.MessageStatus
import app.chat.model.OtherAuthor
import app.chat.model.PersistentButtonsTemplate
import app.chat.model.QuickButtonsTemplate
import app.chat.model.TextMessage
import app.chat.model.TypingOnMessage
import app.chat.model.UrlActionButton
import app.chat.model.UrlButtonTemplate
import app.chat.model.VideoTemplate
import app.chat.model.Visibility
import app.graphql.type.FileType as ApiFileType
import app.message.content.ActionButton
import app.ui3.CarouselTemplateItem

/**
 * Maps the GraphQL Message fragment to the chat's model; [userId] tells the customer's own messages.
 * A payload the chat does not show (a location, an audio template) gives null.
 */
class ApolloObjectsMapper {

    fun toMessage(message: app.message.content.Message, userId: String): Message? {
        val id = message.id
        val author = toAuthor(message.author, userId)
        // The string form takes any value whose text is a decimal number; toLong drops the
        // fraction ("12.9" gives 12), and non-numeric text throws NumberFormatException.
        val time = message.time.toString().toBigDecimal().toLong()
        // Only the exact raw value READ counts as read; every other status, including one unknown
        // to this client, becomes DELIVERED.
        val status = if (message.status.rawValue == "READ") MessageStatus.READ else MessageStatus.DELIVERED
        val payload = message.payload
        // The first non-null field wins, so branch order decides a payload with several set; one
        // with none, or only unhandled ones, yields null.
        return when {
            payload.text != null -> TextMessage(id, null, author, time, status, false, payload.text.value)
            payload.file != null -> with(payload.file) {
                // Missing dimensions stay null, and every mapped file starts as TO_DOWNLOAD.
                FileMessage(id, null, author, time, status, false, null, fileId, url, dimensions?.let { Dimensions(it.width, it.height) },
                    toFileType(fileType), null, DownloadStatus.TO_DOWNLOAD)
            }
            payload.button != null -> ButtonMessage(id, null, author, time, status, false, payload.button.buttonId, payload.button.buttonId)
            payload.urlButtonTemplate != null -> with(payload.urlButtonTemplate) {
                // this.message is the template's own field: inside with, a bare message would
                // resolve to the function parameter, which shadows receiver members.
                UrlButtonTemplate(id, null, author, time, status, false, this.message, UrlActionButton(url, caption))
            }
            payload.callButtonTemplate != null -> with(payload.callButtonTemplate) {
                CallButtonMessage(id, null, author, time, status, false, this.message, CallActionButton(phoneNumber, caption))
            }
            payload.quickButtonsTemplate != null -> with(payload.quickButtonsTemplate) {
                QuickButtonsTemplate(id, null, author, time, status, false, this.message, ArrayList(buttons.map { ButtonItem(it.buttonId, it.caption) }))
            }
            payload.persistentButtonsTemplate != null -> with(payload.persistentButtonsTemplate) {
                PersistentButtonsTemplate(id, null, author, time, status, false, this.message, toButtons(buttons))
            }
            payload.imageTemplate != null -> with(payload.imageTemplate) {
                ImageTemplate(id, null, author, time, status, false, url, dimensions?.let { Dimensions(it.width, it.height) }, toButtons(buttons))
            }
            payload.videoTemplate != null -> with(payload.videoTemplate) {
                VideoTemplate(id, null, author, time, status, false, url, toButtons(buttons))
            }
            payload.carouselTemplate != null -> with(payload.carouselTemplate) {
                // Every card carries the message's author, and each card's buttons are mapped
                // separately.
                val cards = elements.map { CarouselTemplateItem(it.title, it.subtitle, it.imageUrl, toButtons(it.buttons), author) }
                // The ratio matches an AspectRatio whose name equals the raw value exactly; any
                // other value falls back to HORIZONTAL.
                CarouselMessage(id, null, author, time, status, false, ArrayList(cards),
                    AspectRatio.entries.find { it.name == ratio.rawValue } ?: AspectRatio.HORIZONTAL)
            }
            payload.typingOn != null -> TypingOnMessage(id, null, author, time, status)
            payload.announcement != null -> with(payload.announcement) {
                // Visibility is TEMPORARY only for that exact raw value, otherwise PERMANENT.
                Announcement(id, null, author, time, status, false, text,
                    if (visibility.rawValue == "TEMPORARY") Visibility.TEMPORARY else Visibility.PERMANENT)
            }
            else -> null
        }
    }

    /**
     * The customer's own messages get the shared MessageAuthor; a null author userId never equals
     * the non-null userId, so such an author becomes an OtherAuthor keyed by appId.
     */
    private fun toAuthor(author: app.message.content.NotificationAuthor, userId: String): Author =
        if (author.userId == userId) MessageAuthor else with(author.metadata) {
            OtherAuthor(author.userId ?: author.appId, firstName, lastName, profilePictureUrl)
        }

    /**
     * Tried as default, then URL, then call; a button of none of these kinds is dropped, so the
     * list can be shorter than the input.
     */
    private fun toButtons(buttons: List<ActionButton>): ArrayList<ActionButtonModel> = ArrayList(buttons.mapNotNull { button ->
        button.onActionButtonDefault?.let { ButtonItem(it.buttonId, it.caption) }
            ?: button.onActionButtonUrl?.let { UrlActionButton(it.url, it.caption) }
            ?: button.onActionButtonCall?.let { CallActionButton(it.phoneNumber, it.caption) }
    })

    /**
     * Both IMAGE and IMAGE_SVG map to IMAGE_JPEG, and any type not listed becomes
     * APPLICATION_OCTET_STREAM.
     */
    private fun toFileType(fileType: ApiFileType): FileType = when (fileType) {
        ApiFileType.IMAGE, ApiFileType.IMAGE_SVG -> FileType.IMAGE_JPEG
        ApiFileType.GIF -> FileType.IMAGE_GIF
        ApiFileType.VIDEO -> FileType.VIDEO_MP4
        ApiFileType.PDF -> FileType.APPLICATION_PDF
        ApiFileType.AUDIO -> FileType.AUDIO_MPEG
        ApiFileType.DOC -> FileType.APPLICATION_MSWORD
        ApiFileType.TEXT -> FileType.TEXT_PLAIN
        else -> FileType.APPLICATION_OCTET_STREAM
    }
}
