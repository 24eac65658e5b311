package ui.theme

import app.chat.log.ColorSource
import app.chat.log.ColorIds
import app.chat.log.FileTypeSource
import app.chat.log.StringIds
import app.chat.log.StringSource
import app.chat.model.ColorsConfiguration
import app.chat.model.FileType
import app.chat.model.FileUploadConfiguration
import app.chat.model.StringsConfiguration
import app.config.ConfigurationProvider
import app.defaults.AppContextSource
import app.defaults.AppContextSupplier
import app.resources.resolveColor
import app.ui2.GradientColorType
import app.ui2.SolidColorType
import auth.AppContextHolder
import auth.AppContextProvider

/**
 * Builds strings and colors from the app context held by the two providers. The declared types are
 * wider than what the methods need, and they cast.
 */
class ThemeProvider(
    val defaultColorsConfigurationProvider: AppContextSource,
    val defaultStringsConfigurationProvider: AppContextSupplier
) : ConfigurationProvider {
    /**
     * Every string is read through getString at call time, so the result follows the context's
     * current locale and resources.
     */
    override fun buildStrings(stringSource: StringSource): StringsConfiguration {
        // Throws ClassCastException if the supplier is not an AppContextProvider.
        val stringsProvider = defaultStringsConfigurationProvider as AppContextProvider
        // Each field takes its text from the StringIds entry of the same name.
        return StringsConfiguration(
            newMessageHint = stringsProvider.context.getString(StringIds.newMessageHint),
            messageStatusDelivered = stringsProvider.context.getString(StringIds.messageStatusDelivered),
            messageStatusRead = stringsProvider.context.getString(StringIds.messageStatusRead),
            messageStatusSendingErrorMessage = stringsProvider.context.getString(StringIds.messageStatusSendingErrorMessage),
            messageStatusSendingErrorTryAgain = stringsProvider.context.getString(StringIds.messageStatusSendingErrorTryAgain),
            readAndWriteStoragePermissionAlertTitle = stringsProvider.context.getString(StringIds.readAndWriteStoragePermissionAlertTitle),
            readAndWriteStoragePermissionAlertMessage = stringsProvider.context.getString(StringIds.readAndWriteStoragePermissionAlertMessage),
            readAndWriteStoragePermissionAlertPositiveButton = stringsProvider.context.getString(StringIds.readAndWriteStoragePermissionAlertPositiveButton),
            readAndWriteStoragePermissionAlertNegativeButton = stringsProvider.context.getString(StringIds.readAndWriteStoragePermissionAlertNegativeButton),
            attachmentPlaceholderName = stringsProvider.context.getString(StringIds.attachmentPlaceholderName),
            attachmentFileMaxSizeExceededErrorMessage = stringsProvider.context.getString(StringIds.attachmentFileMaxSizeExceededErrorMessage),
            couldNotOpenFileErrorMessage = stringsProvider.context.getString(StringIds.couldNotOpenFileErrorMessage),
            chatConnectionErrorMessage = stringsProvider.context.getString(StringIds.chatConnectionErrorMessage),
            chatConnectionRestoredMessage = stringsProvider.context.getString(StringIds.chatConnectionRestoredMessage),
            chatHistoryDownloadErrorMessage = stringsProvider.context.getString(StringIds.chatHistoryDownloadErrorMessage),
            couldNotOpenWebBrowserErrorMessage = stringsProvider.context.getString(StringIds.couldNotOpenWebBrowserErrorMessage),
            unexpectedErrorMessage = stringsProvider.context.getString(StringIds.unexpectedErrorMessage),
            fileDownloadErrorMessage = stringsProvider.context.getString(StringIds.fileDownloadErrorMessage)
        )
    }

    /**
     * Many fields share one attribute: primaryColor feeds the read and delivered ticks, the
     * quick-button text and stroke and the pressed action button, and warnColor feeds the incoming
     * text, links and several button colors. Changing one attribute therefore recolors all of them.
     */
    override fun buildColors(colorSource: ColorSource): ColorsConfiguration {
        // Throws ClassCastException if the source is not an AppContextHolder.
        val colorsProvider = defaultColorsConfigurationProvider as AppContextHolder
        // Each entry resolves its attribute separately. The three gradients (sent message
        // background, incoming file icon and send button) all run from secondaryColor to
        // gradientEndColor, with the end color passed positionally.
        return ColorsConfiguration(
            backgroundColor = colorsProvider.context.resolveColor(ColorIds.baseColor),
            messageStatusReadColor = colorsProvider.context.resolveColor(ColorIds.primaryColor),
            chatMessagesLoadingColor = colorsProvider.context.resolveColor(ColorIds.secondaryColor),
            brandLogoButtonWeRunOnColor = colorsProvider.context.resolveColor(ColorIds.warnColor),
            messageStatusDeliveredColor = colorsProvider.context.resolveColor(ColorIds.primaryColor),
            messageStatusSendingErrorColor = colorsProvider.context.resolveColor(ColorIds.primaryColor),
            sentMessageBackgroundColor = GradientColorType(startColor = colorsProvider.context.resolveColor(
                ColorIds.secondaryColor), colorsProvider.context.resolveColor(ColorIds.gradientEndColor)),
            sentMessageContentsColor = colorsProvider.context.resolveColor(ColorIds.sentMessageTextColor),
            sentMessageImageUploadLoadingColor = colorsProvider.context.resolveColor(ColorIds.sentMessageStatusTextColor),
            sentMessageVideoUploadLoadingColor = colorsProvider.context.resolveColor(ColorIds.sentMessageStatusTextColor),
            sentMessageImagePlaceholderLoadingColor = colorsProvider.context.resolveColor(ColorIds.warnColor),
            sentMessageImagePlaceholderBackgroundColor = colorsProvider.context.resolveColor(ColorIds.sentMessageStatusTextColor),
            sentMessageLinksColor = colorsProvider.context.resolveColor(ColorIds.sentMessageTextColor),
            incomingMessageBackgroundColor = SolidColorType(color = colorsProvider.context.resolveColor(ColorIds.sentMessageStatusTextColor)),
            incomingMessagePrimaryTextColor = colorsProvider.context.resolveColor(ColorIds.warnColor),
            incomingMessageFileDownloadSuccessIconColor = colorsProvider.context.resolveColor(ColorIds.incomingMessageFileIconBackgroundColor),
            incomingMessageFileIconColor = GradientColorType(startColor = colorsProvider.context.resolveColor(
                ColorIds.secondaryColor), colorsProvider.context.resolveColor(ColorIds.gradientEndColor)),
            incomingMessageDownloadFileIconColor = colorsProvider.context.resolveColor(ColorIds.incomingMessageFileNameColor),
            incomingMessageDownloadFileLoadingColor = colorsProvider.context.resolveColor(ColorIds.incomingMessageFileIconBackgroundColor),
            messageDateTimeTextColor = colorsProvider.context.resolveColor(ColorIds.incomingMessageFileIconBackgroundColor),
            incomingMessageLinksColor = colorsProvider.context.resolveColor(ColorIds.warnColor),
            incomingMessageSecondaryTextColor = colorsProvider.context.resolveColor(ColorIds.sentMessageStatusTextColor),
            brandLogoButtonBackgroundColor = colorsProvider.context.resolveColor(ColorIds.appBarBackgroundColor),
            messageAuthorNameTextColor = colorsProvider.context.resolveColor(ColorIds.appBarTextColor),
            sectionDateTimeTextColor = colorsProvider.context.resolveColor(ColorIds.warnColor),
            quickButtonStrokeColor = colorsProvider.context.resolveColor(ColorIds.primaryColor),
            quickButtonTextColor = colorsProvider.context.resolveColor(ColorIds.primaryColor),
            sendTextButtonColor = GradientColorType(
                startColor = colorsProvider.context.resolveColor(ColorIds.secondaryColor),
                colorsProvider.context.resolveColor(ColorIds.gradientEndColor)),
            typingAnimationTintColor = colorsProvider.context.resolveColor(ColorIds.sendTextButtonTintColor),
            brandLogoButtonBackgroundPressedColor = colorsProvider.context.resolveColor(ColorIds.secondaryColor),
            separatorColor = colorsProvider.context.resolveColor(ColorIds.textFieldBorderColor),
            newMessageHintTextColor = colorsProvider.context.resolveColor(ColorIds.textFieldBorderColor),
            newMessageTextColor = colorsProvider.context.resolveColor(ColorIds.textFieldTextColor),
            sendAttachmentButtonColor = colorsProvider.context.resolveColor(ColorIds.addAttachmentButtonColor),
            brandLogoButtonPressedStrokeColor = colorsProvider.context.resolveColor(ColorIds.textFieldBorderColor),
            incomingMessageImagePlaceholderLoadingColor = colorsProvider.context.resolveColor(ColorIds.attachmentPlaceholderColor),
            incomingMessageImagePlaceholderBackgroundColor = colorsProvider.context.resolveColor(ColorIds.attachmentPlaceholderBackgroundColor),
            videoThumbnailPlaceholderColor = colorsProvider.context.resolveColor(ColorIds.filePlaceholderNameColor),
            announcementStrokeColor = colorsProvider.context.resolveColor(ColorIds.warnColor),
            quickButtonBackgroundColor = colorsProvider.context.resolveColor(ColorIds.sentMessageTextColor),
            quickButtonBackgroundPressedColor = colorsProvider.context.resolveColor(ColorIds.baseColor),
            quickButtonPressedStrokeColor = colorsProvider.context.resolveColor(ColorIds.sentMessageTextColor),
            actionButtonBackgroundColor = colorsProvider.context.resolveColor(ColorIds.incomingMessageFileNameColor),
            actionButtonTextColor = colorsProvider.context.resolveColor(ColorIds.warnColor),
            actionButtonBackgroundPressedColor = colorsProvider.context.resolveColor(ColorIds.primaryColor),
            announcementTextColor = colorsProvider.context.resolveColor(ColorIds.dialogConfirmButtonTextColor),
            playVideoButtonBackgroundColor = colorsProvider.context.resolveColor(ColorIds.connectionAlertBackgroundColor),
            playVideoButtonPlayIconColor = colorsProvider.context.resolveColor(ColorIds.connectionAlertTextColor),
            notificationErrorBackgroundColor = colorsProvider.context.resolveColor(ColorIds.attachmentPlaceholderColor),
            notificationErrorContentsColor = colorsProvider.context.resolveColor(ColorIds.attachmentPlaceholderBackgroundColor),
            playVideoButtonBackgroundPressedColor = colorsProvider.context.resolveColor(ColorIds.warnColor),
            brandLogoButtonBrandColor = colorsProvider.context.resolveColor(ColorIds.primaryColor),
            notificationSuccessBackgroundColor = colorsProvider.context.resolveColor(ColorIds.snackbarSuccessBackgroundColor),
            notificationSuccessContentsColor = colorsProvider.context.resolveColor(ColorIds.snackbarSuccessTextColor),
            announcementBackgroundColor = colorsProvider.context.resolveColor(ColorIds.incomingMessageFileIconBackgroundColor),
            announcementIconColor = colorsProvider.context.resolveColor(ColorIds.incomingMessageFileIconBackgroundColor))
    }

    /**
     * A fixed list regardless of input. Any type not listed here is not offered for upload.
     */
    override fun supportedFileTypes(fileTypeSource: FileTypeSource): FileUploadConfiguration {
        // The order of this list is the order in which the types are handed to
        // FileUploadConfiguration.
        return FileUploadConfiguration(allowFileUpload = true, listOf(FileType.IMAGE_JPEG,
            FileType.IMAGE_PNG, FileType.IMAGE_GIF, FileType.VIDEO_MP4, FileType.APPLICATION_PDF))
    }
}
