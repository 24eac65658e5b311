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
        val contextProvider = defaultStringsConfigurationProvider as AppContextProvider
        // Each field takes its text from the StringIds entry of the same name.
        return StringsConfiguration(
            newMessageHint = contextProvider.context.getString(StringIds.newMessageHint),
            messageStatusDelivered = contextProvider.context.getString(StringIds.messageStatusDelivered),
            messageStatusRead = contextProvider.context.getString(StringIds.messageStatusRead),
            messageStatusSendingErrorMessage = contextProvider.context.getString(StringIds.messageStatusSendingErrorMessage),
            messageStatusSendingErrorTryAgain = contextProvider.context.getString(StringIds.messageStatusSendingErrorTryAgain),
            readAndWriteStoragePermissionAlertTitle = contextProvider.context.getString(StringIds.readAndWriteStoragePermissionAlertTitle),
            readAndWriteStoragePermissionAlertMessage = contextProvider.context.getString(StringIds.readAndWriteStoragePermissionAlertMessage),
            readAndWriteStoragePermissionAlertPositiveButton = contextProvider.context.getString(StringIds.readAndWriteStoragePermissionAlertPositiveButton),
            readAndWriteStoragePermissionAlertNegativeButton = contextProvider.context.getString(StringIds.readAndWriteStoragePermissionAlertNegativeButton),
            attachmentPlaceholderName = contextProvider.context.getString(StringIds.attachmentPlaceholderName),
            attachmentFileMaxSizeExceededErrorMessage = contextProvider.context.getString(StringIds.attachmentFileMaxSizeExceededErrorMessage),
            couldNotOpenFileErrorMessage = contextProvider.context.getString(StringIds.couldNotOpenFileErrorMessage),
            chatConnectionErrorMessage = contextProvider.context.getString(StringIds.chatConnectionErrorMessage),
            chatConnectionRestoredMessage = contextProvider.context.getString(StringIds.chatConnectionRestoredMessage),
            chatHistoryDownloadErrorMessage = contextProvider.context.getString(StringIds.chatHistoryDownloadErrorMessage),
            couldNotOpenWebBrowserErrorMessage = contextProvider.context.getString(StringIds.couldNotOpenWebBrowserErrorMessage),
            unexpectedErrorMessage = contextProvider.context.getString(StringIds.unexpectedErrorMessage),
            fileDownloadErrorMessage = contextProvider.context.getString(StringIds.fileDownloadErrorMessage)
        )
    }

    /**
     * Many fields share one attribute: primaryColor feeds the read and delivered ticks, the
     * quick-button text and stroke and the pressed action button, and warnColor feeds the incoming
     * text, links and several button colors. Changing one attribute therefore recolors all of them.
     */
    override fun buildColors(colorSource: ColorSource): ColorsConfiguration {
        // Throws ClassCastException if the source is not an AppContextHolder.
        val contextHolder = defaultColorsConfigurationProvider as AppContextHolder
        // Each entry resolves its attribute separately. The three gradients (sent message
        // background, incoming file icon and send button) all run from secondaryColor to
        // gradientEndColor, with the end color passed positionally.
        return ColorsConfiguration(
            backgroundColor = contextHolder.context.resolveColor(CornerColorAttrIds.baseColor),
            messageStatusReadColor = contextHolder.context.resolveColor(CornerColorAttrIds.primaryColor),
            chatMessagesLoadingColor = contextHolder.context.resolveColor(CornerColorAttrIds.secondaryColor),
            brandLogoButtonWeRunOnColor = contextHolder.context.resolveColor(CornerColorAttrIds.warnColor),
            messageStatusDeliveredColor = contextHolder.context.resolveColor(CornerColorAttrIds.primaryColor),
            messageStatusSendingErrorColor = contextHolder.context.resolveColor(CornerColorAttrIds.primaryColor),
            sentMessageBackgroundColor = GradientColorType(startColor = contextHolder.context.resolveColor(
                CornerColorAttrIds.secondaryColor), contextHolder.context.resolveColor(CornerColorAttrIds.gradientEndColor)),
            sentMessageContentsColor = contextHolder.context.resolveColor(CornerColorAttrIds.sentMessageTextColor),
            sentMessageImageUploadLoadingColor = contextHolder.context.resolveColor(CornerColorAttrIds.sentMessageStatusTextColor),
            sentMessageVideoUploadLoadingColor = contextHolder.context.resolveColor(CornerColorAttrIds.sentMessageStatusTextColor),
            sentMessageImagePlaceholderLoadingColor = contextHolder.context.resolveColor(CornerColorAttrIds.warnColor),
            sentMessageImagePlaceholderBackgroundColor = contextHolder.context.resolveColor(CornerColorAttrIds.sentMessageStatusTextColor),
            sentMessageLinksColor = contextHolder.context.resolveColor(CornerColorAttrIds.sentMessageTextColor),
            incomingMessageBackgroundColor = SolidColorType(color = contextHolder.context.resolveColor(CornerColorAttrIds.sentMessageStatusTextColor)),
            incomingMessagePrimaryTextColor = contextHolder.context.resolveColor(CornerColorAttrIds.warnColor),
            incomingMessageFileDownloadSuccessIconColor = contextHolder.context.resolveColor(CornerColorAttrIds.incomingMessageFileIconBackgroundColor),
            incomingMessageFileIconColor = GradientColorType(startColor = contextHolder.context.resolveColor(
                CornerColorAttrIds.secondaryColor), contextHolder.context.resolveColor(CornerColorAttrIds.gradientEndColor)),
            incomingMessageDownloadFileIconColor = contextHolder.context.resolveColor(CornerColorAttrIds.incomingMessageFileNameColor),
            incomingMessageDownloadFileLoadingColor = contextHolder.context.resolveColor(CornerColorAttrIds.incomingMessageFileIconBackgroundColor),
            messageDateTimeTextColor = contextHolder.context.resolveColor(CornerColorAttrIds.incomingMessageFileIconBackgroundColor),
            incomingMessageLinksColor = contextHolder.context.resolveColor(CornerColorAttrIds.warnColor),
            incomingMessageSecondaryTextColor = contextHolder.context.resolveColor(CornerColorAttrIds.sentMessageStatusTextColor),
            brandLogoButtonBackgroundColor = contextHolder.context.resolveColor(CornerColorAttrIds.appBarBackgroundColor),
            messageAuthorNameTextColor = contextHolder.context.resolveColor(CornerColorAttrIds.appBarTextColor),
            sectionDateTimeTextColor = contextHolder.context.resolveColor(CornerColorAttrIds.warnColor),
            quickButtonStrokeColor = contextHolder.context.resolveColor(CornerColorAttrIds.primaryColor),
            quickButtonTextColor = contextHolder.context.resolveColor(CornerColorAttrIds.primaryColor),
            sendTextButtonColor = GradientColorType(
                startColor = contextHolder.context.resolveColor(CornerColorAttrIds.secondaryColor),
                contextHolder.context.resolveColor(CornerColorAttrIds.gradientEndColor)),
            typingAnimationTintColor = contextHolder.context.resolveColor(CornerColorAttrIds.sendTextButtonTintColor),
            brandLogoButtonBackgroundPressedColor = contextHolder.context.resolveColor(CornerColorAttrIds.secondaryColor),
            separatorColor = contextHolder.context.resolveColor(CornerColorAttrIds.textFieldBorderColor),
            newMessageHintTextColor = contextHolder.context.resolveColor(CornerColorAttrIds.textFieldBorderColor),
            newMessageTextColor = contextHolder.context.resolveColor(CornerColorAttrIds.textFieldTextColor),
            sendAttachmentButtonColor = contextHolder.context.resolveColor(CornerColorAttrIds.addAttachmentButtonColor),
            brandLogoButtonPressedStrokeColor = contextHolder.context.resolveColor(CornerColorAttrIds.textFieldBorderColor),
            incomingMessageImagePlaceholderLoadingColor = contextHolder.context.resolveColor(CornerColorAttrIds.attachmentPlaceholderColor),
            incomingMessageImagePlaceholderBackgroundColor = contextHolder.context.resolveColor(CornerColorAttrIds.attachmentPlaceholderBackgroundColor),
            videoThumbnailPlaceholderColor = contextHolder.context.resolveColor(CornerColorAttrIds.filePlaceholderNameColor),
            announcementStrokeColor = contextHolder.context.resolveColor(CornerColorAttrIds.warnColor),
            quickButtonBackgroundColor = contextHolder.context.resolveColor(CornerColorAttrIds.sentMessageTextColor),
            quickButtonBackgroundPressedColor = contextHolder.context.resolveColor(CornerColorAttrIds.baseColor),
            quickButtonPressedStrokeColor = contextHolder.context.resolveColor(CornerColorAttrIds.sentMessageTextColor),
            actionButtonBackgroundColor = contextHolder.context.resolveColor(CornerColorAttrIds.incomingMessageFileNameColor),
            actionButtonTextColor = contextHolder.context.resolveColor(CornerColorAttrIds.warnColor),
            actionButtonBackgroundPressedColor = contextHolder.context.resolveColor(CornerColorAttrIds.primaryColor),
            announcementTextColor = contextHolder.context.resolveColor(CornerColorAttrIds.dialogConfirmButtonTextColor),
            playVideoButtonBackgroundColor = contextHolder.context.resolveColor(CornerColorAttrIds.connectionAlertBackgroundColor),
            playVideoButtonPlayIconColor = contextHolder.context.resolveColor(CornerColorAttrIds.connectionAlertTextColor),
            notificationErrorBackgroundColor = contextHolder.context.resolveColor(CornerColorAttrIds.attachmentPlaceholderColor),
            notificationErrorContentsColor = contextHolder.context.resolveColor(CornerColorAttrIds.attachmentPlaceholderBackgroundColor),
            playVideoButtonBackgroundPressedColor = contextHolder.context.resolveColor(CornerColorAttrIds.warnColor),
            brandLogoButtonBrandColor = contextHolder.context.resolveColor(CornerColorAttrIds.primaryColor),
            notificationSuccessBackgroundColor = contextHolder.context.resolveColor(CornerColorAttrIds.snackbarSuccessBackgroundColor),
            notificationSuccessContentsColor = contextHolder.context.resolveColor(CornerColorAttrIds.snackbarSuccessTextColor),
            announcementBackgroundColor = contextHolder.context.resolveColor(CornerColorAttrIds.incomingMessageFileIconBackgroundColor),
            announcementIconColor = contextHolder.context.resolveColor(CornerColorAttrIds.incomingMessageFileIconBackgroundColor))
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
