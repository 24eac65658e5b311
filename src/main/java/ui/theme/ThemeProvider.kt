/*
 * Builds the chat screen's text, color and file-upload configurations by reading resources through
 * two injected dependencies. Each of the three build methods constructs a new configuration object
 * on every call and caches nothing, so calls may come in any order and may repeat. Strings come
 * from the strings dependency's context through getString, and colors come from the colors
 * dependency's context through resolveColor. The upload settings are constant. Inside the methods,
 * both dependencies are cast to context-bearing types, so their concrete classes must implement
 * those types.
 */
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
 * Both constructor values are kept as public properties and are read again on every build call.
 * Their declared types differ from the types they are cast to later: the colors dependency must
 * also be an AppContextHolder, and the strings dependency must also be an AppContextProvider.
 */
class ThemeProvider(
    val defaultColorsConfigurationProvider: AppContextSource,
    val defaultStringsConfigurationProvider: AppContextSupplier
) : ConfigurationProvider {
    /**
     * Fills eighteen StringsConfiguration fields, each from the StringIds entry with the same
     * name. The pairing holds only by name, so keep the field and id names aligned when adding or
     * renaming a string.
     */
    override fun buildStrings(stringSource: StringSource): StringsConfiguration {
        // The as cast throws ClassCastException here if the injected strings dependency is not an
        // AppContextProvider. The constructor checks nothing, so wrong wiring only shows up on the
        // first call to this method.
        val contextProvider = defaultStringsConfigurationProvider as AppContextProvider
        // Every getString runs now, against the context as it is at call time, so the built object
        // is a snapshot. A later call can return different text if what the context resolves has
        // changed meanwhile.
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
        // Follows the same cast pattern as the strings method, but to AppContextHolder. Because
        // the two dependencies are cast to different types, they are not interchangeable in the
        // constructor unless one object implements both.
        val contextHolder = defaultColorsConfigurationProvider as AppContextHolder
        // Besides the shared ids already noted, primaryColor also drives the sending-error status
        // and the brand-logo brand color. Other ids fan out too.
        // incomingMessageFileIconBackgroundColor feeds five fields: the download success icon, the
        // download loading indicator, the message date text, and the announcement background and
        // icon. sentMessageStatusTextColor also feeds five, including the solid incoming bubble.
        // The attachmentPlaceholderColor pair colors both the incoming image placeholders and the
        // error notifications. For example, changing textFieldBorderColor recolors the separator,
        // the new-message hint and the brand-logo pressed stroke together. All three gradients run
        // from secondaryColor to gradientEndColor, with the end color passed by position after the
        // named start.
        return ColorsConfiguration(
            backgroundColor = contextHolder.context.resolveColor(ColorIds.baseColor),
            messageStatusReadColor = contextHolder.context.resolveColor(ColorIds.primaryColor),
            chatMessagesLoadingColor = contextHolder.context.resolveColor(ColorIds.secondaryColor),
            brandLogoButtonWeRunOnColor = contextHolder.context.resolveColor(ColorIds.warnColor),
            messageStatusDeliveredColor = contextHolder.context.resolveColor(ColorIds.primaryColor),
            messageStatusSendingErrorColor = contextHolder.context.resolveColor(ColorIds.primaryColor),
            sentMessageBackgroundColor = GradientColorType(startColor = contextHolder.context.resolveColor(
                ColorIds.secondaryColor), contextHolder.context.resolveColor(ColorIds.gradientEndColor)),
            sentMessageContentsColor = contextHolder.context.resolveColor(ColorIds.sentMessageTextColor),
            sentMessageImageUploadLoadingColor = contextHolder.context.resolveColor(ColorIds.sentMessageStatusTextColor),
            sentMessageVideoUploadLoadingColor = contextHolder.context.resolveColor(ColorIds.sentMessageStatusTextColor),
            sentMessageImagePlaceholderLoadingColor = contextHolder.context.resolveColor(ColorIds.warnColor),
            sentMessageImagePlaceholderBackgroundColor = contextHolder.context.resolveColor(ColorIds.sentMessageStatusTextColor),
            sentMessageLinksColor = contextHolder.context.resolveColor(ColorIds.sentMessageTextColor),
            incomingMessageBackgroundColor = SolidColorType(color = contextHolder.context.resolveColor(ColorIds.sentMessageStatusTextColor)),
            incomingMessagePrimaryTextColor = contextHolder.context.resolveColor(ColorIds.warnColor),
            incomingMessageFileDownloadSuccessIconColor = contextHolder.context.resolveColor(ColorIds.incomingMessageFileIconBackgroundColor),
            incomingMessageFileIconColor = GradientColorType(startColor = contextHolder.context.resolveColor(
                ColorIds.secondaryColor), contextHolder.context.resolveColor(ColorIds.gradientEndColor)),
            incomingMessageDownloadFileIconColor = contextHolder.context.resolveColor(ColorIds.incomingMessageFileNameColor),
            incomingMessageDownloadFileLoadingColor = contextHolder.context.resolveColor(ColorIds.incomingMessageFileIconBackgroundColor),
            messageDateTimeTextColor = contextHolder.context.resolveColor(ColorIds.incomingMessageFileIconBackgroundColor),
            incomingMessageLinksColor = contextHolder.context.resolveColor(ColorIds.warnColor),
            incomingMessageSecondaryTextColor = contextHolder.context.resolveColor(ColorIds.sentMessageStatusTextColor),
            brandLogoButtonBackgroundColor = contextHolder.context.resolveColor(ColorIds.appBarBackgroundColor),
            messageAuthorNameTextColor = contextHolder.context.resolveColor(ColorIds.appBarTextColor),
            sectionDateTimeTextColor = contextHolder.context.resolveColor(ColorIds.warnColor),
            quickButtonStrokeColor = contextHolder.context.resolveColor(ColorIds.primaryColor),
            quickButtonTextColor = contextHolder.context.resolveColor(ColorIds.primaryColor),
            sendTextButtonColor = GradientColorType(
                startColor = contextHolder.context.resolveColor(ColorIds.secondaryColor),
                contextHolder.context.resolveColor(ColorIds.gradientEndColor)),
            typingAnimationTintColor = contextHolder.context.resolveColor(ColorIds.sendTextButtonTintColor),
            brandLogoButtonBackgroundPressedColor = contextHolder.context.resolveColor(ColorIds.secondaryColor),
            separatorColor = contextHolder.context.resolveColor(ColorIds.textFieldBorderColor),
            newMessageHintTextColor = contextHolder.context.resolveColor(ColorIds.textFieldBorderColor),
            newMessageTextColor = contextHolder.context.resolveColor(ColorIds.textFieldTextColor),
            sendAttachmentButtonColor = contextHolder.context.resolveColor(ColorIds.addAttachmentButtonColor),
            brandLogoButtonPressedStrokeColor = contextHolder.context.resolveColor(ColorIds.textFieldBorderColor),
            incomingMessageImagePlaceholderLoadingColor = contextHolder.context.resolveColor(ColorIds.attachmentPlaceholderColor),
            incomingMessageImagePlaceholderBackgroundColor = contextHolder.context.resolveColor(ColorIds.attachmentPlaceholderBackgroundColor),
            videoThumbnailPlaceholderColor = contextHolder.context.resolveColor(ColorIds.filePlaceholderNameColor),
            announcementStrokeColor = contextHolder.context.resolveColor(ColorIds.warnColor),
            quickButtonBackgroundColor = contextHolder.context.resolveColor(ColorIds.sentMessageTextColor),
            quickButtonBackgroundPressedColor = contextHolder.context.resolveColor(ColorIds.baseColor),
            quickButtonPressedStrokeColor = contextHolder.context.resolveColor(ColorIds.sentMessageTextColor),
            actionButtonBackgroundColor = contextHolder.context.resolveColor(ColorIds.incomingMessageFileNameColor),
            actionButtonTextColor = contextHolder.context.resolveColor(ColorIds.warnColor),
            actionButtonBackgroundPressedColor = contextHolder.context.resolveColor(ColorIds.primaryColor),
            announcementTextColor = contextHolder.context.resolveColor(ColorIds.dialogConfirmButtonTextColor),
            playVideoButtonBackgroundColor = contextHolder.context.resolveColor(ColorIds.connectionAlertBackgroundColor),
            playVideoButtonPlayIconColor = contextHolder.context.resolveColor(ColorIds.connectionAlertTextColor),
            notificationErrorBackgroundColor = contextHolder.context.resolveColor(ColorIds.attachmentPlaceholderColor),
            notificationErrorContentsColor = contextHolder.context.resolveColor(ColorIds.attachmentPlaceholderBackgroundColor),
            playVideoButtonBackgroundPressedColor = contextHolder.context.resolveColor(ColorIds.warnColor),
            brandLogoButtonBrandColor = contextHolder.context.resolveColor(ColorIds.primaryColor),
            notificationSuccessBackgroundColor = contextHolder.context.resolveColor(ColorIds.snackbarSuccessBackgroundColor),
            notificationSuccessContentsColor = contextHolder.context.resolveColor(ColorIds.snackbarSuccessTextColor),
            announcementBackgroundColor = contextHolder.context.resolveColor(ColorIds.incomingMessageFileIconBackgroundColor),
            announcementIconColor = contextHolder.context.resolveColor(ColorIds.incomingMessageFileIconBackgroundColor))
    }

    /**
     * A fixed list regardless of input. Any type not listed here is not offered for upload.
     */
    override fun supportedFileTypes(fileTypeSource: FileTypeSource): FileUploadConfiguration {
        // allowFileUpload is always true, and the list always holds these five types in this
        // order: JPEG, PNG, GIF, MP4, then PDF. To support another type, add its FileType constant
        // to this list; nothing else in this provider needs changing.
        return FileUploadConfiguration(allowFileUpload = true, listOf(FileType.IMAGE_JPEG,
            FileType.IMAGE_PNG, FileType.IMAGE_GIF, FileType.VIDEO_MP4, FileType.APPLICATION_PDF))
    }
}
