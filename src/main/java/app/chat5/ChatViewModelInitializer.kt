package app.chat5

import androidx.lifecycle.viewmodel.CreationExtras
import app.chat.log.SdkFacade

/**
 * Builds the view model from the SDK container, so the container must exist before the first
 * request. Arguments are positional and must follow the constructor order (the container names
 * each one as the constructor does).
 */
internal object ChatViewModelInitializer : (CreationExtras) -> ChatViewModel {
    override fun invoke(extras: CreationExtras): ChatViewModel {
        val sdkComponent = SdkFacade.dependencies
        return ChatViewModel(
            sdkComponent.chatProcessor,
            sdkComponent.chatItemsMapper,
            sdkComponent.downloadFileUseCase,
            sdkComponent.checkDownloadDirectoryPermissionsUseCase,
            sdkComponent.checkIfFileExistsUseCase,
            sdkComponent.isAttachmentFileSizeCorrectUseCase,
            sdkComponent.updateMessagePreviewUseCase,
            sdkComponent.globalNotificationNotifier,
            sdkComponent.getWidgetConfigUseCase,
            sdkComponent.notifyInitializationErrorOccurredUseCase,
            sdkComponent.checkInternetConnectionStatusUseCase,
            sdkComponent.startActiveUserStatusIntervalUseCase,
            sdkComponent.stopActiveUserStatusIntervalUseCase,
            sdkComponent.dispatchersProvider,
            sdkComponent.urlClickNotifier,
            sdkComponent.getFileUploadConfigurationUseCase,
            sdkComponent.sessionManager
        )
    }
}
