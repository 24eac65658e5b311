package app.chat5

import androidx.lifecycle.viewmodel.CreationExtras
import app.chat.log.SdkFacade

/**
 * Builds the view model from the SDK container, so the container must exist before the first
 * request. Arguments are positional and must follow the constructor order.
 */
object ChatViewModelInitializer : (CreationExtras) -> ChatViewModel {
    override fun invoke(extras: CreationExtras): ChatViewModel {
        val sdkComponent = SdkFacade.container()
        return ChatViewModel(
            sdkComponent.presenter,
            sdkComponent.sdkContextProvider,
            sdkComponent.messageMerger,
            sdkComponent.messageListConfigProvider,
            sdkComponent.messagePaginationProvider,
            sdkComponent.droppedItemsSettingsProvider,
            sdkComponent.optimisticMessagePromise,
            sdkComponent.globalNotificationNotifier,
            sdkComponent.notificationProcessingController,
            sdkComponent.configRepository,
            sdkComponent.analyticsService,
            sdkComponent.chatUiStateFlow,
            sdkComponent.conversationUseCase,
            sdkComponent.chatConfiguration(),
            sdkComponent.sentryLogger,
            sdkComponent.fileUseCase,
            sdkComponent.chatSettings
        )
    }
}
