/*
 * Maps one ColorsConfiguration onto the colour names the chat views use, reading each through a
 * getter on every access. Several names share one configuration entry. Author-dependent colours
 * take the sent-message entry only when the author equals CustomerAuthor, and the incoming-message
 * entry for any other author.
 */
package app.chat.theme

import app.chat.model.ColorsConfiguration
import chat.message.Author
import chat.message.CustomerAuthor

/**
 * The chat views' colours, taken from one ColorsConfiguration. The views read them through
 * colors(), colorScheme(), palette() and the other groups below, which all name this one object.
 */
class ColorsProvider(private val config: ColorsConfiguration) {
    val colors get() = this
    fun colors() = this
    fun getChatColors() = this
    fun currentColors() = this
    fun colorScheme() = this
    fun palette() = this
    fun textColors() = this
    fun extraColors() = this

    // Delivery status, notification bar, play button
    val statusErrorColor get() = config.messageStatusSendingErrorColor
    val statusDeliveredColor get() = config.messageStatusDeliveredColor
    val statusReadColor get() = config.messageStatusReadColor
    val notificationErrorColor get() = config.notificationErrorContentsColor
    val notificationErrorBackgroundColor get() = config.notificationErrorBackgroundColor
    /**
     * Warning colours reuse the error entries, so a warning bar looks the same as an error bar.
     */
    val notificationWarningColor get() = config.notificationErrorContentsColor
    val notificationWarningBackgroundColor get() = config.notificationErrorBackgroundColor
    val notificationSuccessColor get() = config.notificationSuccessContentsColor
    val notificationSuccessBackgroundColor get() = config.notificationSuccessBackgroundColor
    val playButtonIconColor get() = config.playVideoButtonPlayIconColor
    val playButtonBackgroundColor get() = config.playVideoButtonBackgroundColor
    val playButtonActiveBackgroundColor get() = config.playVideoButtonBackgroundPressedColor

    // Input bar and action buttons
    val chatInputBackgroundColor get() = config.backgroundColor
    val sendTextButtonFillColorType get() = config.sendTextButtonColor
    val pickAttachmentButtonColor get() = config.sendAttachmentButtonColor
    val textInputHintTextColor get() = config.newMessageHintTextColor
    val textInputTextColor get() = config.newMessageTextColor
    val dividerColor get() = config.separatorColor
    val actionButtonTextColor get() = config.actionButtonTextColor
    val actionButtonBackgroundColor get() = config.actionButtonBackgroundColor
    val actionButtonPressedBackgroundColor get() = config.actionButtonBackgroundPressedColor

    // Logo, video thumbnail, carousel subtitle, typing dots
    val logoViewBackground get() = config.backgroundColor
    /**
     * icon takes brandLogoButtonBrandColor and arrow takes brandLogoButtonWeRunOnColor.
     * logoViewBackground, just above, uses the same backgroundColor entry as
     * chatInputBackgroundColor.
     */
    val icon get() = config.brandLogoButtonBrandColor
    val arrow get() = config.brandLogoButtonWeRunOnColor
    /**
     * The stateOn names give the logo button's pressed background and pressed stroke;
     * stateOffBackground is its normal background.
     */
    val stateOnBackground get() = config.brandLogoButtonBackgroundPressedColor
    val stateOffBackground get() = config.brandLogoButtonBackgroundColor
    val stateOnOutlineBackground get() = config.brandLogoButtonPressedStrokeColor
    val videoThumbnailBackground get() = config.videoThumbnailPlaceholderColor
    /**
     * Carousel subtitles use the incoming secondary text colour whoever the author is.
     */
    val subtitleColor get() = config.incomingMessageSecondaryTextColor
    val typingDotColor get() = config.typingAnimationTintColor

    // List rows: announcement, spinners, file icons, dates and names
    val backgroundColor get() = config.announcementBackgroundColor
    /**
     * This property, together with backgroundColor, textColor and fillColor, styles the
     * announcement row. The Author overloads of backgroundColor and textColor further down read
     * entirely different entries.
     */
    val strokeColor get() = config.announcementStrokeColor
    val textColor get() = config.announcementTextColor
    val fillColor get() = config.announcementIconColor
    val loadingIndicatorColor get() = config.chatMessagesLoadingColor
    /**
     * loadingIndicatorColor and progressColor read the same entry.
     */
    val progressColor get() = config.chatMessagesLoadingColor
    /**
     * customerColor and customerIconColor both give the sent-message contents colour; defaultColor
     * is the incoming download spinner colour.
     */
    val customerColor get() = config.sentMessageContentsColor
    val defaultColor get() = config.incomingMessageDownloadFileLoadingColor
    val customerIconColor get() = config.sentMessageContentsColor
    val fileIconColorType get() = config.incomingMessageFileIconColor
    val downloadIconColor get() = config.incomingMessageDownloadFileIconColor
    val downloadCompletedIconColor get() = config.incomingMessageFileDownloadSuccessIconColor
    /**
     * dateTimeTextColor is the per-message entry; timeColor reads the section date-time entry
     * instead.
     */
    val dateTimeTextColor get() = config.messageDateTimeTextColor
    val nameColor get() = config.messageAuthorNameTextColor
    val timeColor get() = config.sectionDateTimeTextColor

    // By author: the customer's own messages or anyone else's
    fun textColor(author: Author) =
        if (author == CustomerAuthor) config.sentMessageContentsColor else config.incomingMessagePrimaryTextColor
    /**
     * Titles follow the text colour, so changing textColor(author) changes both.
     */
    fun titleColor(author: Author) = textColor(author)
    fun linkColor(author: Author) =
        if (author == CustomerAuthor) config.sentMessageLinksColor else config.incomingMessageLinksColor
    /**
     * This is the bubble background. backgroundColor(author), below, is the image placeholder
     * background instead.
     */
    fun backgroundColorType(author: Author) =
        if (author == CustomerAuthor) config.sentMessageBackgroundColor else config.incomingMessageBackgroundColor
    fun backgroundColor(author: Author) =
        if (author == CustomerAuthor) config.sentMessageImagePlaceholderBackgroundColor
        else config.incomingMessageImagePlaceholderBackgroundColor
    /**
     * This is the tint of the spinner on that placeholder, chosen by the same CustomerAuthor test.
     */
    fun loadingTint(author: Author) =
        if (author == CustomerAuthor) config.sentMessageImagePlaceholderLoadingColor
        else config.incomingMessageImagePlaceholderLoadingColor
}
