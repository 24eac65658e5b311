package app.chat.log

import ai.priledex.R

/**
 * The chat views' layouts, ids, colours and drawables under the names the views and bindings use.
 */
object LayoutIds {
    @JvmField val CHAT = R.layout.priledex_fragment_chat
    @JvmField val ACTION_BUTTON = R.layout.priledex_action_button
    @JvmField val LOGO_VIEW = R.layout.priledex_logo_view
    @JvmField val SCROLL = R.layout.priledex_scroll
    @JvmField val imageCard = R.layout.priledex_image_card
    @JvmField val messageDeliveryStatusView = R.layout.priledex_message_delivery_status
    @JvmField val playButtonView = R.layout.priledex_play_button
    @JvmField val textRoundedFrameLayout = R.layout.priledex_text_bubble
}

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

object CornerColorAttrIds {
    @JvmField val roundedFrameBackground = R.color.priledex_rounded_frame_background
    @JvmField val loadingBackground = R.color.priledex_loading_background
}

object PlayButtonAttrIds {
    @JvmField val playButtonBackground = R.drawable.priledex_play_button_background
}
