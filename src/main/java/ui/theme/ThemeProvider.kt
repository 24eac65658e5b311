package ui.theme

import app.chat.log.ColorSource
import app.chat.log.CornerColorAttrIds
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
            backgroundColor = colorsProvider.context.resolveColor(CornerColorAttrIds.baseColor),
            messageStatusReadColor = colorsProvider.context.resolveColor(CornerColorAttrIds.primaryColor),
            chatMessagesLoadingColor = colorsProvider.context.resolveColor(CornerColorAttrIds.secondaryColor),
            brandLogoButtonWeRunOnColor = colorsProvider.context.resolveColor(CornerColorAttrIds.warnColor),
            messageStatusDeliveredColor = colorsProvider.context.resolveColor(CornerColorAttrIds.primaryColor),
            messageStatusSendingErrorColor = colorsProvider.context.resolveColor(CornerColorAttrIds.primaryColor),
            sentMessageBackgroundColor = GradientColorType(startColor = colorsProvider.context.resolveColor(
                CornerColorAttrIds.secondaryColor), colorsProvider.context.resolveColor(CornerColorAttrIds.gradientEndColor)),
            sentMessageContentsColor = colorsProvider.context.resolveColor(CornerColorAttrIds.sentMessageTextColor),
            sentMessageImageUploadLoadingColor = colorsProvider.context.resolveColor(CornerColorAttrIds.sentMessageStatusTextColor),
            sentMessageVideoUploadLoadingColor = colorsProvider.context.resolveColor(CornerColorAttrIds.sentMessageStatusTextColor),
            sentMessageImagePlaceholderLoadingColor = colorsProvider.context.resolveColor(CornerColorAttrIds.warnColor),
            sentMessageImagePlaceholderBackgroundColor = colorsProvider.context.resolveColor(CornerColorAttrIds.sentMessageStatusTextColor),
            sentMessageLinksColor = colorsProvider.context.resolveColor(CornerColorAttrIds.sentMessageTextColor),
            incomingMessageBackgroundColor = SolidColorType(color = colorsProvider.context.resolveColor(CornerColorAttrIds.sentMessageStatusTextColor)),
            incomingMessagePrimaryTextColor = colorsProvider.context.resolveColor(CornerColorAttrIds.warnColor),
            incomingMessageFileDownloadSuccessIconColor = colorsProvider.context.resolveColor(CornerColorAttrIds.incomingMessageFileIconBackgroundColor),
            incomingMessageFileIconColor = GradientColorType(startColor = colorsProvider.context.resolveColor(
                CornerColorAttrIds.secondaryColor), colorsProvider.context.resolveColor(CornerColorAttrIds.gradientEndColor)),
            incomingMessageDownloadFileIconColor = colorsProvider.context.resolveColor(CornerColorAttrIds.incomingMessageFileNameColor),
            incomingMessageDownloadFileLoadingColor = colorsProvider.context.resolveColor(CornerColorAttrIds.incomingMessageFileIconBackgroundColor),
            messageDateTimeTextColor = colorsProvider.context.resolveColor(CornerColorAttrIds.incomingMessageFileIconBackgroundColor),
            incomingMessageLinksColor = colorsProvider.context.resolveColor(CornerColorAttrIds.warnColor),
            incomingMessageSecondaryTextColor = colorsProvider.context.resolveColor(CornerColorAttrIds.sentMessageStatusTextColor),
            brandLogoButtonBackgroundColor = colorsProvider.context.resolveColor(CornerColorAttrIds.appBarBackgroundColor),
            messageAuthorNameTextColor = colorsProvider.context.resolveColor(CornerColorAttrIds.appBarTextColor),
            sectionDateTimeTextColor = colorsProvider.context.resolveColor(CornerColorAttrIds.warnColor),
            quickButtonStrokeColor = colorsProvider.context.resolveColor(CornerColorAttrIds.primaryColor),
            quickButtonTextColor = colorsProvider.context.resolveColor(CornerColorAttrIds.primaryColor),
            sendTextButtonColor = GradientColorType(
                startColor = colorsProvider.context.resolveColor(CornerColorAttrIds.secondaryColor),
                colorsProvider.context.resolveColor(CornerColorAttrIds.gradientEndColor)),
            typingAnimationTintColor = colorsProvider.context.resolveColor(CornerColorAttrIds.sendTextButtonTintColor),
            brandLogoButtonBackgroundPressedColor = colorsProvider.context.resolveColor(CornerColorAttrIds.secondaryColor),
            separatorColor = colorsProvider.context.resolveColor(CornerColorAttrIds.textFieldBorderColor),
            newMessageHintTextColor = colorsProvider.context.resolveColor(CornerColorAttrIds.textFieldBorderColor),
            newMessageTextColor = colorsProvider.context.resolveColor(CornerColorAttrIds.textFieldTextColor),
            sendAttachmentButtonColor = colorsProvider.context.resolveColor(CornerColorAttrIds.addAttachmentButtonColor),
            brandLogoButtonPressedStrokeColor = colorsProvider.context.resolveColor(CornerColorAttrIds.textFieldBorderColor),
            incomingMessageImagePlaceholderLoadingColor = colorsProvider.context.resolveColor(CornerColorAttrIds.attachmentPlaceholderColor),
            incomingMessageImagePlaceholderBackgroundColor = colorsProvider.context.resolveColor(CornerColorAttrIds.attachmentPlaceholderBackgroundColor),
            videoThumbnailPlaceholderColor = colorsProvider.context.resolveColor(CornerColorAttrIds.filePlaceholderNameColor),
            announcementStrokeColor = colorsProvider.context.resolveColor(CornerColorAttrIds.warnColor),
            quickButtonBackgroundColor = colorsProvider.context.resolveColor(CornerColorAttrIds.sentMessageTextColor),
            quickButtonBackgroundPressedColor = colorsProvider.context.resolveColor(CornerColorAttrIds.baseColor),
            quickButtonPressedStrokeColor = colorsProvider.context.resolveColor(CornerColorAttrIds.sentMessageTextColor),
            actionButtonBackgroundColor = colorsProvider.context.resolveColor(CornerColorAttrIds.incomingMessageFileNameColor),
            actionButtonTextColor = colorsProvider.context.resolveColor(CornerColorAttrIds.warnColor),
            actionButtonBackgroundPressedColor = colorsProvider.context.resolveColor(CornerColorAttrIds.primaryColor),
            announcementTextColor = colorsProvider.context.resolveColor(CornerColorAttrIds.dialogConfirmButtonTextColor),
            playVideoButtonBackgroundColor = colorsProvider.context.resolveColor(CornerColorAttrIds.connectionAlertBackgroundColor),
            playVideoButtonPlayIconColor = colorsProvider.context.resolveColor(CornerColorAttrIds.connectionAlertTextColor),
            notificationErrorBackgroundColor = colorsProvider.context.resolveColor(CornerColorAttrIds.attachmentPlaceholderColor),
            notificationErrorContentsColor = colorsProvider.context.resolveColor(CornerColorAttrIds.attachmentPlaceholderBackgroundColor),
            playVideoButtonBackgroundPressedColor = colorsProvider.context.resolveColor(CornerColorAttrIds.warnColor),
            brandLogoButtonBrandColor = colorsProvider.context.resolveColor(CornerColorAttrIds.primaryColor),
            notificationSuccessBackgroundColor = colorsProvider.context.resolveColor(CornerColorAttrIds.snackbarSuccessBackgroundColor),
            notificationSuccessContentsColor = colorsProvider.context.resolveColor(CornerColorAttrIds.snackbarSuccessTextColor),
            announcementBackgroundColor = colorsProvider.context.resolveColor(CornerColorAttrIds.incomingMessageFileIconBackgroundColor),
            announcementIconColor = colorsProvider.context.resolveColor(CornerColorAttrIds.incomingMessageFileIconBackgroundColor))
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
