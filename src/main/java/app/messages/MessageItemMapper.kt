/*
 * Flattens a list of message groups into the flat list of widget items that a chat screen shows,
 * and places a section header before the first message of each group. mapToItems first works out
 * flags for each group from where the last operator group and the user's last group sit. It then
 * gives each message its position inside its group and converts it to the widget type for its kind
 * of message. createSectionHeader builds each header and reads the layout configuration through
 * layoutConfigHolder to decide which operator name and avatar appear. The output keeps the order
 * of the groups and of the messages within them.
 */
package app.messages

import app.chat.scope.DateFormatUtils.isSameDay
import chat.message.ActionButtonsTemplate
import chat.message.Announcement
import chat.message.AuthorDataNamed
import chat.message.AuthorDataNone
import chat.message.Button
import chat.message.CarouselElementGroupPosition
import chat.message.CarouselTemplate
import chat.message.ChatItem
import chat.message.ChatItemCarouselTemplateElement
import chat.message.ChatItemQuickButton
import chat.message.CustomRatio
import chat.message.FileDownloadStatus
import chat.message.FileIconType
import chat.message.GenericFile
import chat.message.GroupPosition
import chat.message.Image
import chat.message.ImageFile
import chat.message.MediaTemplate
import chat.message.MessageStatus
import chat.message.QuickButtonsTemplate
import chat.message.Ratio11
import chat.message.Ratio191
import chat.message.SectionHeader
import chat.message.Text
import chat.message.TypingOn
import chat.message.Video
import chat.message.VideoFileItem
import app.chat5.toWidgetState
import app.chat.model.AspectRatio
import app.chat.model.ButtonMessage
import app.chat.model.CallButtonMessage
import app.chat.model.CarouselMessage
import app.chat.model.ConsultantNameMode
import app.chat.model.DownloadStatus
import app.chat.model.FileMessage
import app.chat.model.FileType
import app.chat.model.GenericMessage
import app.chat.model.ImageTemplate
import app.chat.model.Message
import app.chat.model.MessageAuthor
import app.chat.model.OtherAuthor
import app.chat.model.PersistentButtonsTemplate
import app.chat.model.TextMessage
import app.chat.model.TypingOnMessage
import app.chat.model.UrlButtonTemplate
import app.chat.model.VideoTemplate
import app.chat.usecase.LayoutConfigHolder

/** What the chat screen maps its message groups with. */
interface ItemMapper {
    /**
     * Takes messages already split into groups and returns one flat list in which each group's
     * items follow its section header.
     */
    fun mapToItems(list: ArrayList<List<Message>>): List<ChatItem>
}

/**
 * Turns grouped chat messages into widget items. It adds section headers and decides where the
 * author, time, delivery status and quick buttons appear.
 */
class MessageItemMapper(
    val layoutConfigHolder: LayoutConfigHolder
) : ItemMapper {
    /**
     * Each group must hold at least one message, since group.first() throws on an empty one. A
     * group of n messages yields n + 1 items: one header, then one item per message. Groups of 2
     * and 3 messages therefore give 7 items in all.
     */
    override fun mapToItems(list: ArrayList<List<Message>>): List<ChatItem> {
        // The three index lookups below depend only on list, so they give the same values on every
        // pass. They test only the author of each group's first message, and they return -1 when
        // no group matches.
        return list.mapIndexed { groupIndex, group ->
            val lastOperatorGroup = list.indexOfLast { it.firstOrNull()?.author is OtherAuthor }
            // Example: groups headed by user, operator, user, operator give lastOperatorGroup 3
            // and lastMessageByUser 2, so group 3 is the quick-buttons group. With heads operator
            // then user, the values are 0 and 1, and no group gets quick buttons.
            val lastMessageByUser = list.indexOfLast { it.firstOrNull()?.author is MessageAuthor }
            // True for at most one group: the last group headed by an operator (OtherAuthor), and
            // only when it comes after the user's last group. If the user has no group,
            // indexOfLast returns -1 and the second test always passes.
            val quickButtonsGroup = groupIndex == lastOperatorGroup && groupIndex > lastMessageByUser

            // Last group from an operator (OtherAuthor) that is not a typing indicator
            val lastOperatorMessage =
                list.indexOfLast { it.firstOrNull()?.author is OtherAuthor && it.firstOrNull() !is TypingOnMessage }
            // Delivered or read status goes only on the user's last group, and only if no
            // non-typing operator group follows it. A typing indicator alone after that group
            // leaves the status visible. With no user group, lastMessageByUser is -1 and matches
            // no group.
            val showDeliveryStatus =
                groupIndex == lastMessageByUser && groupIndex > lastOperatorMessage

            // getOrNull(-1) gives null for the first group, so that group has no previous head.
            // For every later group, the head is the previous group's first message.
            val prevGroupHead = list.getOrNull(groupIndex - 1)?.first()
            // Only this first message decides the header's author and date. The other messages in
            // the group are not checked.
            val groupHead = group.first()

            // Authors are compared with equals. A group whose author equals the previous group's
            // author therefore passes false and hides the author in its header, and the first
            // group always passes true. An operator group after a user group, or after a different
            // operator, shows the author again.
            val showAuthor = prevGroupHead?.let { it.author != groupHead.author } ?: true
            // The date shows when a group starts on a different day from the group before it,
            // going by isSameDay.
            val showTime = if (prevGroupHead != null) {
                !isSameDay(prevGroupHead.timestampMillis, groupHead.timestampMillis)
            } else {
                // The first group is compared with the current clock rather than with another
                // message. A first group from today hides the date and one from an earlier day
                // shows it, so mapping the same list after midnight can change the result.
                !isSameDay(System.currentTimeMillis(), groupHead.timestampMillis)
            }

            // Each message becomes a list of one or two items, with the header first for the
            // group's first message, and flatten joins them in order.
            return@mapIndexed group.mapIndexed { itemIndex, message ->

                val groupPosition = when {
                    // Size is checked before index, so a one-message group is ONLY_ONE and not
                    // FIRST. A group of 4 gives FIRST, MIDDLE, MIDDLE, LAST.
                    group.size == 1 -> GroupPosition.ONLY_ONE
                    itemIndex == 0 -> GroupPosition.FIRST
                    itemIndex == group.lastIndex -> GroupPosition.LAST
                    else -> GroupPosition.MIDDLE
                }

                // Only the last message of the quick-buttons group gets true, and only the
                // QuickButtonsTemplate branch passes the flag on.
                val showQuickButtons =
                    quickButtonsGroup && itemIndex == group.lastIndex
                // In the same way, only the last message of the user's last group may show
                // DELIVERED or READ.
                val showDelivery = showDeliveryStatus && itemIndex == group.lastIndex

                // A status is built only for messages whose author equals MessageAuthor, and
                // operator messages get null. UPLOADING and ERROR are checked first and show on
                // every user message whatever its position, while DELIVERED and READ also need
                // showDelivery. Example: a user group of three messages where the second failed
                // and the others are READ gives null, ERROR, READ when it is the status group, and
                // null, ERROR, null otherwise.
                val deliveryStatus = if (message.author == MessageAuthor) {
                    when {
                        message.messageStatus == app.chat.model.MessageStatus.UPLOADING -> MessageStatus.UPLOADING
                        message.messageStatus == app.chat.model.MessageStatus.ERROR -> MessageStatus.ERROR
                        showDelivery && message.messageStatus == app.chat.model.MessageStatus.DELIVERED -> MessageStatus.DELIVERED
                        showDelivery && message.messageStatus == app.chat.model.MessageStatus.READ -> MessageStatus.READ
                        else -> null
                    }
                } else null

                // Each branch copies the id, timestamp, converted author, delivery status and
                // group position into its widget type, and every branch except TypingOn also
                // copies showDetails. Text, Button and the three file items use draftId as the key
                // when it is set and messageId otherwise. Every other type is keyed by messageId.
                val item = when (message) {
                    is CarouselMessage -> CarouselTemplate(
                        key = message.messageId,
                        messageId = message.messageId,
                        timestampMillis = message.timestampMillis,
                        author = message.author.toWidgetState(),
                        messageStatus = deliveryStatus,
                        groupPosition = groupPosition,
                        showDetails = message.showDetails,
                        elements = ArrayList(message.elements.mapIndexed { index, item ->
                            val elementGroup = if (message.elements.size == 1) {
                                // The element position joins the message's position in its group
                                // with the element's index in the carousel. With a single element
                                // only the group position varies: a MIDDLE message gives
                                // HORIZONTAL_MIDDLE_VERTICAL_ONLY_ONE.
                                when (groupPosition) {
                                    GroupPosition.ONLY_ONE -> CarouselElementGroupPosition.HORIZONTAL_ONLY_ONE_VERTICAL_ONLY_ONE
                                    GroupPosition.FIRST -> CarouselElementGroupPosition.HORIZONTAL_FIRST_VERTICAL_ONLY_ONE
                                    GroupPosition.MIDDLE -> CarouselElementGroupPosition.HORIZONTAL_MIDDLE_VERTICAL_ONLY_ONE
                                    GroupPosition.LAST -> CarouselElementGroupPosition.HORIZONTAL_LAST_VERTICAL_ONLY_ONE
                                }
                            } else if(index == 0) {
                                // The first of several elements also carries the group position.
                                when (groupPosition) {
                                    GroupPosition.ONLY_ONE -> CarouselElementGroupPosition.HORIZONTAL_ONLY_ONE_VERTICAL_FIRST
                                    GroupPosition.FIRST -> CarouselElementGroupPosition.HORIZONTAL_FIRST_VERTICAL_FIRST
                                    GroupPosition.MIDDLE -> CarouselElementGroupPosition.HORIZONTAL_MIDDLE_VERTICAL_FIRST
                                    GroupPosition.LAST -> CarouselElementGroupPosition.HORIZONTAL_LAST_VERTICAL_FIRST
                                }
                            } else if(index == message.elements.lastIndex) {
                                // Elements after the first use plain LAST or MIDDLE whatever the
                                // group position. Three elements in a LAST message give
                                // HORIZONTAL_LAST_VERTICAL_FIRST, MIDDLE, LAST.
                                CarouselElementGroupPosition.LAST
                            } else {
                                CarouselElementGroupPosition.MIDDLE
                            }
                            // The title, subtitle, image, buttons and author come from the element
                            // itself, and the element's author is converted separately from the
                            // message's author.
                            ChatItemCarouselTemplateElement(
                                title = item.title,
                                subtitle = item.subtitle,
                                imageUrl = item.imageUrl,
                                buttons = item.buttons,
                                mediaRatio = when(message.ratio) {
                                    // Only SQUARE_NO_BORDER yields a square ratio, and every other
                                    // carousel ratio maps to Ratio191. All elements of one
                                    // message share the same ratio. The when has no else, so a new
                                    // AspectRatio value must be mapped here before the code
                                    // compiles.
                                    AspectRatio.HORIZONTAL -> Ratio191
                                    AspectRatio.SQUARE -> Ratio191
                                    AspectRatio.SQUARE_NO_BORDER -> Ratio11
                                    AspectRatio.VERTICAL -> Ratio191
                                },
                                carouselElementGroupPosition = elementGroup,
                                author = item.author.toWidgetState()
                            )
                        })
                    )

                    is app.chat.model.QuickButtonsTemplate -> QuickButtonsTemplate(
                        key = message.messageId,
                        messageId = message.messageId,
                        timestampMillis = message.timestampMillis,
                        author = message.author.toWidgetState(),
                        messageStatus = deliveryStatus,
                        groupPosition = groupPosition,
                        showDetails = message.showDetails,
                        message = message.message,
                        buttons = message.buttons.map {
                            // Only the id and caption of each quick button reach the widget.
                            ChatItemQuickButton(
                                id = it.buttonId,
                                caption = it.caption,
                            )
                        },
                        showQuickButtons = showQuickButtons
                    )

                    is TextMessage -> Text(
                        key = message.draftId ?: message.messageId,
                        messageId = message.messageId,
                        timestampMillis = message.timestampMillis,
                        author = message.author.toWidgetState(),
                        messageStatus = deliveryStatus,
                        groupPosition = groupPosition,
                        showDetails = message.showDetails,
                        text = message.text,
                    )

                    is app.chat.model.Announcement -> Announcement(
                        key = message.messageId,
                        messageId = message.messageId,
                        timestampMillis = message.timestampMillis,
                        author = message.author.toWidgetState(),
                        messageStatus = deliveryStatus,
                        groupPosition = groupPosition,
                        showDetails = message.showDetails,
                        text = message.text,
                    )

                    is ImageTemplate -> MediaTemplate(
                        key = message.messageId,
                        messageId = message.messageId,
                        timestampMillis = message.timestampMillis,
                        author = message.author.toWidgetState(),
                        messageStatus = deliveryStatus,
                        groupPosition = groupPosition,
                        showDetails = message.showDetails,
                        buttons = message.buttons,
                        mediaType = Image(url = message.url),
                        mediaRatio = {
                            val dimensions = message.dimensions
                            if(dimensions != null && dimensions.width == dimensions.height) Ratio11 else Ratio191
                        }()
                    )

                    is VideoTemplate -> MediaTemplate(
                        key = message.messageId,
                        messageId = message.messageId,
                        timestampMillis = message.timestampMillis,
                        author = message.author.toWidgetState(),
                        messageStatus = deliveryStatus,
                        groupPosition = groupPosition,
                        showDetails = message.showDetails,
                        buttons = message.buttons,
                        mediaType = Video(url = message.url),
                        mediaRatio = Ratio191
                    )

                    is ButtonMessage -> Button(
                        key = message.draftId ?: message.messageId,
                        messageId = message.messageId,
                        timestampMillis = message.timestampMillis,
                        author = message.author.toWidgetState(),
                        messageStatus = deliveryStatus,
                        groupPosition = groupPosition,
                        showDetails = message.showDetails,
                        caption = message.caption,
                        buttonId = message.buttonId
                    )

                    // A message with no content of its own shows as an empty text bubble.
                    is GenericMessage -> Text(
                        key = message.messageId,
                        messageId = message.messageId,
                        timestampMillis = message.timestampMillis,
                        author = message.author.toWidgetState(),
                        messageStatus = deliveryStatus,
                        groupPosition = groupPosition,
                        showDetails = message.showDetails,
                        text = "",
                    )

                    is TypingOnMessage -> TypingOn(
                        key = message.messageId,
                        messageId = message.messageId,
                        timestampMillis = message.timestampMillis,
                        author = message.author.toWidgetState(),
                        messageStatus = deliveryStatus,
                        groupPosition = groupPosition,
                    )

                    is PersistentButtonsTemplate -> ActionButtonsTemplate(
                        key = message.messageId,
                        messageId = message.messageId,
                        timestampMillis = message.timestampMillis,
                        author = message.author.toWidgetState(),
                        messageStatus = deliveryStatus,
                        groupPosition = groupPosition,
                        showDetails = message.showDetails,
                        message = message.message,
                        buttons = message.buttons
                    )

                    is CallButtonMessage -> ActionButtonsTemplate(
                        key = message.messageId,
                        messageId = message.messageId,
                        timestampMillis = message.timestampMillis,
                        author = message.author.toWidgetState(),
                        messageStatus = deliveryStatus,
                        groupPosition = groupPosition,
                        showDetails = message.showDetails,
                        message = message.message,
                        buttons = listOf(message.callActionButton)
                    )

                    is UrlButtonTemplate -> ActionButtonsTemplate(
                        key = message.messageId,
                        messageId = message.messageId,
                        timestampMillis = message.timestampMillis,
                        author = message.author.toWidgetState(),
                        messageStatus = deliveryStatus,
                        groupPosition = groupPosition,
                        showDetails = message.showDetails,
                        message = message.message,
                        buttons = listOf(message.urlActionButton)
                    )

                    is FileMessage -> {
                        // The author is converted once and shared by the three file branches
                        // below.
                        val author = message.author.toWidgetState()
                        // JPEG, PNG and GIF files become ImageFile, and MP4, QuickTime and AVI
                        // files become VideoFileItem. Every other type becomes GenericFile, which
                        // carries an icon type and a download status.
                        when (message.fileType) {
                            FileType.IMAGE_JPEG,
                            FileType.IMAGE_PNG,
                            FileType.IMAGE_GIF -> {
                                // Equal sides give Ratio11, and other known sizes keep
                                // their proportions: 800×600 becomes CustomRatio(800, 600).
                                // Unknown dimensions give Ratio191.
                                val ratio = message.dimensions?.let {
                                    if (it.width == it.height) Ratio11 else CustomRatio(
                                        it.width,
                                        it.height
                                    )
                                } ?: Ratio191
                                // ImageFile carries a ratio but no icon type or download status.
                                // Of the file items, only GenericFile gets those two fields.
                                ImageFile(
                                    key = message.draftId ?: message.messageId,
                                    messageId = message.messageId,
                                    timestampMillis = message.timestampMillis,
                                    author = author,
                                    messageStatus = deliveryStatus,
                                    groupPosition = groupPosition,
                                    showDetails = message.showDetails,
                                    fileId = message.fileId,
                                    fileName = message.fileName,
                                    fileUrl = message.fileUrl,
                                    contentUri = message.contentUri,
                                    mediaRatio = ratio
                                )
                            }

                            // Video files are passed on with no ratio and no dimensions.
                            FileType.VIDEO_MP4, FileType.VIDEO_QUICKTIME, FileType.VIDEO_AVI -> VideoFileItem(
                                key = message.draftId ?: message.messageId,
                                messageId = message.messageId,
                                timestampMillis = message.timestampMillis,
                                author = author,
                                messageStatus = deliveryStatus,
                                groupPosition = groupPosition,
                                showDetails = message.showDetails,
                                fileId = message.fileId,
                                fileName = message.fileName,
                                fileUrl = message.fileUrl,
                                contentUri = message.contentUri
                            )

                            else -> GenericFile(
                                key = message.draftId ?: message.messageId,
                                messageId = message.messageId,
                                timestampMillis = message.timestampMillis,
                                author = author,
                                messageStatus = deliveryStatus,
                                groupPosition = groupPosition,
                                showDetails = message.showDetails,
                                fileId = message.fileId,
                                fileName = message.fileName,
                                fileUrl = message.fileUrl,
                                contentUri = message.contentUri,
                                fileIconType = when (message.fileType) {
                                    FileType.IMAGE_JPEG,
                                    FileType.IMAGE_PNG -> FileIconType.IMAGE

                                    FileType.TEXT_HTML,
                                    FileType.TEXT_PLAIN,
                                    FileType.APPLICATION_OCTET_STREAM,
                                    FileType.APPLICATION_MSWORD -> FileIconType.UNKNOWN

                                    FileType.VIDEO_MP4,
                                    FileType.VIDEO_QUICKTIME,
                                    FileType.VIDEO_AVI -> FileIconType.VIDEO

                                    FileType.IMAGE_GIF -> FileIconType.GIF

                                    // PDF and MPEG audio files get their own icons. The listed
                                    // text and document types, and any type not named, show
                                    // UNKNOWN.
                                    FileType.APPLICATION_PDF -> FileIconType.PDF

                                    FileType.AUDIO_MPEG -> FileIconType.AUDIO

                                    else -> FileIconType.UNKNOWN
                                },
                                fileDownloadStatus = when (message.fileDownloadStatus) {
                                    // Each DownloadStatus value maps to the widget value of the
                                    // same name.
                                    DownloadStatus.TO_DOWNLOAD -> FileDownloadStatus.TO_DOWNLOAD
                                    DownloadStatus.DOWNLOADING -> FileDownloadStatus.DOWNLOADING
                                    DownloadStatus.DOWNLOAD_COMPLETED -> FileDownloadStatus.DOWNLOAD_COMPLETED
                                    DownloadStatus.NONE -> FileDownloadStatus.NONE
                                }
                            )
                        }
                    }
                }

                // Every group gets a header, even when that header shows neither an author nor a
                // date. The header always comes directly before the item for the group's first
                // message.
                if (itemIndex == 0) {
                    listOf(
                        createSectionHeader(
                            baseMessage = message,
                            showAuthorData = showAuthor,
                            showTime = showTime
                        ),
                        item
                    )
                } else {
                    listOf(item)
                }
            }.flatten()
        }.flatten()
    }

    /**
     * Builds the header from the group's first message, using the showAuthorData and showTime
     * flags worked out in mapToItems. For an operator, the name and avatar depend on the layout
     * configuration. For the user, only the date flag has any effect.
     */
    fun createSectionHeader(
        baseMessage: Message,
        showAuthorData: Boolean,
        showTime: Boolean
    ): SectionHeader {
        val author = baseMessage.author
        // The suffix keeps the header key apart from the key of the item it heads. For example, a
        // message with messageId m1 and no draftId gives the key m1section-header.
        val id = (baseMessage.draftId ?: baseMessage.messageId) + "section-header"
        // The when has no else, so a new author type needs its own branch here. Name and avatar
        // settings apply only to operator (OtherAuthor) authors.
        return when (author) {
            is OtherAuthor -> {
                // The mapper does not hold the configuration. It fetches it again for each
                // operator header.
                val layoutConfig =
                    layoutConfigHolder.layoutConfigurationRepository.layoutConfiguration
                // Declared as var because a blank result is replaced with null below.
                var authorName =
                    when (layoutConfig.consultantNameMode) {
                        // NONE drops the name, so only an avatar can make the header show author
                        // data.
                        ConsultantNameMode.NONE -> null
                        ConsultantNameMode.FIRST_NAME_ONLY ->
                            (author.firstName ?: "").trim()

                        // trim removes the space left by a missing part. A first name of Ann with
                        // no last name gives "Ann " before trimming and "Ann" after. With both
                        // parts missing, the result is empty and is set to null below.
                        ConsultantNameMode.FULL_NAME ->
                            "${author.firstName ?: ""} ${author.lastName ?: ""}".trim()
                    }

                // A blank name counts as no name. A header with neither a name nor an avatar
                // therefore falls back to AuthorDataNone.
                if(authorName.isNullOrBlank()) {
                    authorName = null
                }

                // The avatar URL is used only when the configuration asks for avatars.
                val authorAvatar =
                    if (layoutConfig.showConsultantAvatar) author.avatarUrl else null

                // Example: with showAuthorData true, name mode NONE, avatars on and an avatar URL
                // present, the header gets AuthorDataNamed with an empty name and that URL. With
                // name mode NONE and avatars off, it gets AuthorDataNone even when showAuthorData
                // is true.
                SectionHeader(
                    key = id,
                    timestampMillis = baseMessage.timestampMillis,
                    authorData = if (showAuthorData && (authorName != null || authorAvatar != null)) {
                        AuthorDataNamed(
                            name = authorName.orEmpty(),
                            url = authorAvatar
                        )
                    } else {
                        AuthorDataNone
                    },

                    showDateTime = showTime,
                )
            }

            is MessageAuthor -> {
                // The user's own groups never show author data, only the date flag.
                SectionHeader(
                    key = id,
                    timestampMillis = baseMessage.timestampMillis,
                    authorData = AuthorDataNone,
                    showDateTime = showTime,
                )
            }
        }
    }
}
