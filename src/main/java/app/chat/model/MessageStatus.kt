/*
 * Plain value types for the chat model: message delivery and download states, visibility, aspect
 * ratio and consultant name modes, and the sealed ActionButtonModel, whose three kinds each expose
 * their caption through labelText.
 */
package app.chat.model

enum class MessageStatus { UPLOADING, ERROR, DELIVERED, READ }

enum class DownloadStatus { TO_DOWNLOAD, DOWNLOADING, DOWNLOAD_COMPLETED, NONE }

enum class Visibility { PERMANENT, TEMPORARY }

enum class AspectRatio { HORIZONTAL, SQUARE, SQUARE_NO_BORDER, VERTICAL }

enum class ConsultantNameMode { FULL_NAME, FIRST_NAME_ONLY, NONE }

data class Dimensions(val width: Int, val height: Int)

/** A button of an action-buttons template, carousel card or media template; labelText is its caption. */
sealed interface ActionButtonModel {
    val labelText: String
}

data class CallActionButton(val phoneNumber: String, val title: String) : ActionButtonModel {
    override val labelText get() = title
}

data class UrlActionButton(val url: String, val title: String) : ActionButtonModel {
    override val labelText get() = title
}

/**
 * Unlike the other two buttons, ButtonItem takes its label from caption rather than from a title.
 */
data class ButtonItem(val buttonId: String, val caption: String) : ActionButtonModel {
    override val labelText get() = caption
}

/** Chat-wide notices shown in the notification bar. */
enum class GlobalNotification {
    CHAT_CONNECTION_ERROR,
    CHAT_CONNECTION_RESTORED,
    CHAT_HISTORY_DOWNLOAD_ERROR,
    FILE_DOWNLOAD_ERROR,
    UNEXPECTED_ERROR,
    COULD_NOT_OPEN_WEB_BROWSER_ERROR,
    COULD_NOT_OPEN_FILE_ERROR,
}

/**
 * OUT_OF_ORDER is the value NotifyInitializationErrorOccurredUseCase passes to
 * SdkFacade.onSdkError when the chat could not start.
 */
enum class SdkError { UNKNOWN, OUT_OF_ORDER }
