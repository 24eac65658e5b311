/*
 * Reads each needed text once, at construction, from one StringsConfiguration, and exposes them
 * under names the chat views use. The values stay fixed for the provider's lifetime.
 */
package app.chat.theme

import app.chat.model.StringsConfiguration

/**
 * The chat views' texts, taken from one StringsConfiguration (ThemeProvider.buildStrings).
 */
class StringsProvider(config: StringsConfiguration) {
    val strings get() = this
    fun strings() = this
    fun texts() = this

    val deliveredText = config.messageStatusDelivered
    val readText = config.messageStatusRead
    val errorText = config.messageStatusSendingErrorMessage
    val retryText = config.messageStatusSendingErrorTryAgain
    /**
     * errorMessage and notificationUnknownText both give the unexpected-error text.
     */
    val errorMessage = config.unexpectedErrorMessage
    val attachmentFileMaxSizeExceededErrorMessage = config.attachmentFileMaxSizeExceededErrorMessage
    val textInputHint = config.newMessageHint
    val defaultFileName = config.attachmentPlaceholderName
    val notificationOfflineText = config.chatConnectionErrorMessage
    /**
     * The notification texts are named by bar style rather than by the notice they carry. For
     * example, notificationRetryText holds the history-download error and notificationUpdateText
     * the could-not-open-file error.
     */
    val notificationRetryText = config.chatHistoryDownloadErrorMessage
    val notificationUpdateText = config.couldNotOpenFileErrorMessage
    val notificationWarningText = config.fileDownloadErrorMessage
    val notificationInfoText = config.couldNotOpenWebBrowserErrorMessage
    val notificationSuccessText = config.chatConnectionRestoredMessage
    val notificationUnknownText = config.unexpectedErrorMessage
}
