/*
 * Gathers the chat's Android resource ids into Kotlin objects, one per resource kind: layouts,
 * view ids, colours, one drawable and strings, followed by three member-less objects. Each entry
 * copies an Int id from the generated R class once, when its object is first accessed, and
 * @JvmField turns it into a static field that Java code reads without a getter. Renaming a
 * resource in XML means changing the matching R reference here, while the key names can stay as
 * they are.
 */
package app.chat.log

import ai.priledex.R

/**
 * The chat views' layouts, ids, colours and drawables under the names the views and bindings use.
 */
object LayoutIds {
    /**
     * Upper-case and camel-case keys are mixed here, so callers must use each key's exact
     * spelling.
     */
    @JvmField val CHAT = R.layout.priledex_fragment_chat
    @JvmField val ACTION_BUTTON = R.layout.priledex_action_button
    @JvmField val LOGO_VIEW = R.layout.priledex_logo_view
    @JvmField val SCROLL = R.layout.priledex_scroll
    /**
     * Key and layout names need not match: textRoundedFrameLayout points to the text bubble layout
     * and messageDeliveryStatusView to the delivery status layout.
     */
    @JvmField val imageCard = R.layout.priledex_image_card
    @JvmField val messageDeliveryStatusView = R.layout.priledex_message_delivery_status
    @JvmField val playButtonView = R.layout.priledex_play_button
    @JvmField val textRoundedFrameLayout = R.layout.priledex_text_bubble
}

/**
 * View ids from the chat layouts; unlike the layout keys, these keys mirror their XML ids, as
 * CHAT_INPUT is chatInput and messageText is messageText.
 */
object ResIds {
    @JvmField val CHAT_INPUT = R.id.chatInput
    @JvmField val CHAT_PROGRESS = R.id.chatProgress
    @JvmField val CHAT_STATUS_BAR = R.id.chatStatusBar
    @JvmField val CHAT_MESSAGES = R.id.chatMessages
    @JvmField val PRILEDEX_LOGO = R.id.priledexLogo
    @JvmField val LABEL = R.id.label
    @JvmField val SPACER = R.id.spacer
    @JvmField val LOGO_BUTTON = R.id.logoButton
    @JvmField val SCROLL_VIEW = R.id.scrollView
    @JvmField val SCROLL_CONTENT = R.id.scrollContent
    @JvmField val messageText = R.id.messageText
    @JvmField val playButtonIcon = R.id.playButtonIcon
    @JvmField val playButtonSpace = R.id.playButtonSpace
    /**
     * The delivered, error and read groups each pair a container with an icon and a text id; only
     * the error group also has a divider.
     */
    @JvmField val deliveredContainer = R.id.deliveredContainer
    @JvmField val deliveredIcon = R.id.deliveredIcon
    @JvmField val deliveredText = R.id.deliveredText
    @JvmField val errorContainer = R.id.errorContainer
    @JvmField val errorIcon = R.id.errorIcon
    @JvmField val errorText = R.id.errorText
    @JvmField val errorDivider = R.id.errorDivider
    @JvmField val readContainer = R.id.readContainer
    @JvmField val readIcon = R.id.readIcon
    @JvmField val readText = R.id.readText
    @JvmField val retryButton = R.id.retryButton
    @JvmField val actionButtonsContainerView = R.id.actionButtonsContainerView
    @JvmField val bubbleContentConstraintLayout = R.id.bubbleContentConstraintLayout
    @JvmField val imageWithLoadingView = R.id.imageWithLoadingView
    @JvmField val titleTextView = R.id.titleTextView
    @JvmField val subtitleTextView = R.id.subtitleTextView
}

/**
 * These are colour resource ids, not colour values: resolve them through a Context, for example
 * with ContextCompat.getColor, before painting.
 */
object ColorIds {
    @JvmField val roundedFrameBackground = R.color.priledex_rounded_frame_background
    @JvmField val loadingBackground = R.color.priledex_loading_background
    @JvmField val addAttachmentButtonColor = R.color.priledex_add_attachment_button_color
    @JvmField val appBarBackgroundColor = R.color.priledex_app_bar_background_color
    @JvmField val appBarTextColor = R.color.priledex_app_bar_text_color
    @JvmField val attachmentPlaceholderBackgroundColor = R.color.priledex_attachment_placeholder_background_color
    @JvmField val attachmentPlaceholderColor = R.color.priledex_attachment_placeholder_color
    @JvmField val baseColor = R.color.priledex_base_color
    @JvmField val connectionAlertBackgroundColor = R.color.priledex_connection_alert_background_color
    @JvmField val connectionAlertTextColor = R.color.priledex_connection_alert_text_color
    @JvmField val dialogConfirmButtonTextColor = R.color.priledex_dialog_confirm_button_text_color
    @JvmField val filePlaceholderNameColor = R.color.priledex_file_placeholder_name_color
    @JvmField val gradientEndColor = R.color.priledex_gradient_end_color
    @JvmField val incomingMessageFileIconBackgroundColor = R.color.priledex_incoming_message_file_icon_background_color
    @JvmField val incomingMessageFileNameColor = R.color.priledex_incoming_message_file_name_color
    @JvmField val primaryColor = R.color.priledex_primary_color
    @JvmField val secondaryColor = R.color.priledex_secondary_color
    @JvmField val sendTextButtonTintColor = R.color.priledex_send_text_button_tint_color
    @JvmField val sentMessageStatusTextColor = R.color.priledex_sent_message_status_text_color
    @JvmField val sentMessageTextColor = R.color.priledex_sent_message_text_color
    @JvmField val snackbarSuccessBackgroundColor = R.color.priledex_snackbar_success_background_color
    @JvmField val snackbarSuccessTextColor = R.color.priledex_snackbar_success_text_color
    @JvmField val textFieldBorderColor = R.color.priledex_text_field_border_color
    @JvmField val textFieldTextColor = R.color.priledex_text_field_text_color
    @JvmField val warnColor = R.color.priledex_warn_color
}

/**
 * Also an id, not a drawable; it must be resolved through a Context before it can be drawn.
 */
object DrawableIds {
    @JvmField val playButtonBackground = R.drawable.priledex_play_button_background
}

/** The chat's texts under the names StringsConfiguration gives them. */
object StringIds {
    /**
     * Keys and resource names differ: newMessageHint reads the input hint string and
     * messageStatusSendingErrorTryAgain the retry string, so search by the R reference when
     * editing a text.
     */
    @JvmField val newMessageHint = R.string.priledex_input_hint
    @JvmField val messageStatusDelivered = R.string.priledex_delivered
    @JvmField val messageStatusRead = R.string.priledex_read
    @JvmField val messageStatusSendingErrorMessage = R.string.priledex_error
    @JvmField val messageStatusSendingErrorTryAgain = R.string.priledex_retry
    /**
     * These four entries give one permission alert its title, message and two button labels.
     */
    @JvmField val readAndWriteStoragePermissionAlertTitle = R.string.priledex_storage_permission_title
    @JvmField val readAndWriteStoragePermissionAlertMessage = R.string.priledex_storage_permission_message
    @JvmField val readAndWriteStoragePermissionAlertPositiveButton = R.string.priledex_storage_permission_positive
    @JvmField val readAndWriteStoragePermissionAlertNegativeButton = R.string.priledex_storage_permission_negative
    @JvmField val attachmentPlaceholderName = R.string.priledex_default_file_name
    @JvmField val attachmentFileMaxSizeExceededErrorMessage = R.string.priledex_attachment_too_large
    @JvmField val couldNotOpenFileErrorMessage = R.string.priledex_notification_update
    @JvmField val chatConnectionErrorMessage = R.string.priledex_notification_offline
    @JvmField val chatConnectionRestoredMessage = R.string.priledex_notification_success
    @JvmField val chatHistoryDownloadErrorMessage = R.string.priledex_notification_retry
    @JvmField val couldNotOpenWebBrowserErrorMessage = R.string.priledex_notification_info
    @JvmField val unexpectedErrorMessage = R.string.priledex_notification_unknown
    @JvmField val fileDownloadErrorMessage = R.string.priledex_notification_warning
}

/** What the app hands ThemeProvider to build the chat's texts, colours and file types from; the defaults read none of it. */
object StringSource
/**
 * A member-less object like StringSource: it has a single instance and carries no data.
 */
object ColorSource
/**
 * Also a member-less, single-instance object with no data.
 */
object FileTypeSource
