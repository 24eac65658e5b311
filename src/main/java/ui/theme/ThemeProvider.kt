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
     * Many fields share one attribute: primaryColor feeds successColor, errorColor, both
     * new-message highlight colors, the confirm-button background and the error-snackbar button
     * text, and warnColor feeds several subtitle, size and button colors. Changing one attribute
     * therefore recolors all of them.
     */
    override fun buildColors(colorSource: ColorSource): ColorsConfiguration {
        // Throws ClassCastException if the source is not an AppContextHolder.
        val colorsProvider = defaultColorsConfigurationProvider as AppContextHolder
        // Each entry resolves its attribute separately. The three gradients (sent message
        // background, incoming file icon and send button) all run from secondaryColor to
        // gradientEndColor, with the end color passed positionally.
        return ColorsConfiguration(
            baseColor = colorsProvider.context.resolveColor(CornerColorAttrIds.baseColor),
            primaryColor = colorsProvider.context.resolveColor(CornerColorAttrIds.primaryColor),
            secondaryColor = colorsProvider.context.resolveColor(CornerColorAttrIds.secondaryColor),
            warnColor = colorsProvider.context.resolveColor(CornerColorAttrIds.warnColor),
            successColor = colorsProvider.context.resolveColor(CornerColorAttrIds.primaryColor),
            errorColor = colorsProvider.context.resolveColor(CornerColorAttrIds.primaryColor),
            sentMessageBackgroundColor = GradientColorType(startColor = colorsProvider.context.resolveColor(
                CornerColorAttrIds.secondaryColor), colorsProvider.context.resolveColor(CornerColorAttrIds.gradientEndColor)),
            sentMessageTextColor = colorsProvider.context.resolveColor(CornerColorAttrIds.sentMessageTextColor),
            sentMessageStatusTextColor = colorsProvider.context.resolveColor(CornerColorAttrIds.sentMessageStatusTextColor),
            sentMessageFileNameColor = colorsProvider.context.resolveColor(CornerColorAttrIds.sentMessageStatusTextColor),
            sentMessageFileSizeColor = colorsProvider.context.resolveColor(CornerColorAttrIds.warnColor),
            sentMessageTimeColor = colorsProvider.context.resolveColor(CornerColorAttrIds.sentMessageStatusTextColor),
            sentMessageLinkColor = colorsProvider.context.resolveColor(CornerColorAttrIds.sentMessageTextColor),
            incomingMessageBackgroundColor = SolidColorType(color = colorsProvider.context.resolveColor(CornerColorAttrIds.sentMessageStatusTextColor)),
            incomingMessageTextColor = colorsProvider.context.resolveColor(CornerColorAttrIds.warnColor),
            incomingMessageFileIconBackgroundColor = colorsProvider.context.resolveColor(CornerColorAttrIds.incomingMessageFileIconBackgroundColor),
            incomingMessageFileIconColor = GradientColorType(startColor = colorsProvider.context.resolveColor(
                CornerColorAttrIds.secondaryColor), colorsProvider.context.resolveColor(CornerColorAttrIds.gradientEndColor)),
            incomingMessageFileNameColor = colorsProvider.context.resolveColor(CornerColorAttrIds.incomingMessageFileNameColor),
            incomingMessageFileSizeColor = colorsProvider.context.resolveColor(CornerColorAttrIds.incomingMessageFileIconBackgroundColor),
            incomingMessageTimeColor = colorsProvider.context.resolveColor(CornerColorAttrIds.incomingMessageFileIconBackgroundColor),
            incomingMessageLinkColor = colorsProvider.context.resolveColor(CornerColorAttrIds.warnColor),
            incomingMessageStatusTextColor = colorsProvider.context.resolveColor(CornerColorAttrIds.sentMessageStatusTextColor),
            appBarBackgroundColor = colorsProvider.context.resolveColor(CornerColorAttrIds.appBarBackgroundColor),
            appBarTextColor = colorsProvider.context.resolveColor(CornerColorAttrIds.appBarTextColor),
            appBarSubtitleColor = colorsProvider.context.resolveColor(CornerColorAttrIds.warnColor),
            newMessageHighlightColor = colorsProvider.context.resolveColor(CornerColorAttrIds.primaryColor),
            newMessageHighlightTextColor = colorsProvider.context.resolveColor(CornerColorAttrIds.primaryColor),
            sendTextButtonColor = GradientColorType(
                startColor = colorsProvider.context.resolveColor(CornerColorAttrIds.secondaryColor),
                colorsProvider.context.resolveColor(CornerColorAttrIds.gradientEndColor)),
            sendTextButtonTintColor = colorsProvider.context.resolveColor(CornerColorAttrIds.sendTextButtonTintColor),
            textFieldBackgroundColor = colorsProvider.context.resolveColor(CornerColorAttrIds.secondaryColor),
            textFieldBorderColor = colorsProvider.context.resolveColor(CornerColorAttrIds.textFieldBorderColor),
            textFieldHintColor = colorsProvider.context.resolveColor(CornerColorAttrIds.textFieldBorderColor),
            textFieldTextColor = colorsProvider.context.resolveColor(CornerColorAttrIds.textFieldTextColor),
            addAttachmentButtonColor = colorsProvider.context.resolveColor(CornerColorAttrIds.addAttachmentButtonColor),
            uploadAttachmentButtonColor = colorsProvider.context.resolveColor(CornerColorAttrIds.textFieldBorderColor),
            attachmentPlaceholderColor = colorsProvider.context.resolveColor(CornerColorAttrIds.attachmentPlaceholderColor),
            attachmentPlaceholderBackgroundColor = colorsProvider.context.resolveColor(CornerColorAttrIds.attachmentPlaceholderBackgroundColor),
            filePlaceholderNameColor = colorsProvider.context.resolveColor(CornerColorAttrIds.filePlaceholderNameColor),
            filePlaceholderSizeColor = colorsProvider.context.resolveColor(CornerColorAttrIds.warnColor),
            dialogBackgroundColor = colorsProvider.context.resolveColor(CornerColorAttrIds.sentMessageTextColor),
            dialogTitleTextColor = colorsProvider.context.resolveColor(CornerColorAttrIds.baseColor),
            dialogMessageTextColor = colorsProvider.context.resolveColor(CornerColorAttrIds.sentMessageTextColor),
            dialogRejectButonBackgroundColor = colorsProvider.context.resolveColor(CornerColorAttrIds.incomingMessageFileNameColor),
            dialogRejectButonTextColor = colorsProvider.context.resolveColor(CornerColorAttrIds.warnColor),
            dialogConfirmButonBackgroundColor = colorsProvider.context.resolveColor(CornerColorAttrIds.primaryColor),
            dialogConfirmButonTextColor = colorsProvider.context.resolveColor(CornerColorAttrIds.dialogConfirmButtonTextColor),
            connectionAlertBackgroundColor = colorsProvider.context.resolveColor(CornerColorAttrIds.connectionAlertBackgroundColor),
            connectionAlertTextColor = colorsProvider.context.resolveColor(CornerColorAttrIds.connectionAlertTextColor),
            snackbarErrorBackgroundColor = colorsProvider.context.resolveColor(CornerColorAttrIds.attachmentPlaceholderColor),
            snackbarErrorTextColor = colorsProvider.context.resolveColor(CornerColorAttrIds.attachmentPlaceholderBackgroundColor),
            snackbarErrorButonBackgroundColor = colorsProvider.context.resolveColor(CornerColorAttrIds.warnColor),
            snackbarErrorButonTextColor = colorsProvider.context.resolveColor(CornerColorAttrIds.primaryColor),
            snackbarSuccessBackgroundColor = colorsProvider.context.resolveColor(CornerColorAttrIds.snackbarSuccessBackgroundColor),
            snackbarSuccessTextColor = colorsProvider.context.resolveColor(CornerColorAttrIds.snackbarSuccessTextColor),
            snackbarSuccessButonBackgroundColor = colorsProvider.context.resolveColor(CornerColorAttrIds.incomingMessageFileIconBackgroundColor),
            snackbarSuccessButonTextColor = colorsProvider.context.resolveColor(CornerColorAttrIds.incomingMessageFileIconBackgroundColor))
    }

    /**
     * A fixed list regardless of input. Any type not listed here is not offered for upload, and
     * images are always marked for compression.
     */
    override fun supportedFileTypes(fileTypeSource: FileTypeSource): FileUploadConfiguration {
        // The order of this list is the order in which the types are handed to
        // FileUploadConfiguration.
        return FileUploadConfiguration(listOf(FileType.JPEG,
            FileType.PNG, FileType.GIF, FileType.MP4, FileType.PDF),
            shouldCompressImages = true)
    }
}
