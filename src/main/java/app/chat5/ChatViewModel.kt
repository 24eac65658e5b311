package app.chat5

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.chat.log.SdkFacade
import app.chat.log.SdkLogger
import app.chat.model.GlobalNotification
import app.chat.model.SdkError
import app.chat.referral.ReferralManager
import app.chat.scope.FlowLaunchers
import app.chat.usecase.CheckInternetConnectionUseCase
import app.chat.usecase.CheckIfFileExistsUseCase
import app.chat.usecase.DownloadFileUseCase
import app.chat.usecase.FileHelperCarrier
import app.chat.usecase.FileUploadConfigHolder
import app.chat.usecase.NotifyInitializationErrorOccurredUseCase
import app.chat.usecase.PermissionsCheckerHolder
import app.chat.usecase.UpdateMessagePreviewUseCase
import app.chat.usecase.UserStatusIntervalHolder
import app.chat.usecase.UserStatusIntervalProvider
import app.chat.usecase.WidgetConfigHolder
import app.chat4.ChatProcessor
import app.download.SessionManager
import app.messages.MessageMapper
import app.ui3.launchWithProgress
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class ChatViewModel(
    val chatProcessor: ChatProcessor,
    private val chatItemsMapper: MessageMapper,
    private val downloadFileUseCase: DownloadFileUseCase,
    private val checkDownloadDirectoryPermissionsUseCase: PermissionsCheckerHolder,
    private val checkIfFileExistsUseCase: CheckIfFileExistsUseCase,
    private val isAttachmentFileSizeCorrectUseCase: FileHelperCarrier,
    private val updateMessagePreviewUseCase: UpdateMessagePreviewUseCase,
    private val globalNotificationNotifier: GlobalNotificationNotifier,
    private val getWidgetConfigUseCase: WidgetConfigHolder,
    private val notifyInitializationErrorOccurredUseCase: NotifyInitializationErrorOccurredUseCase,
    private val checkInternetConnectionStatusUseCase: CheckInternetConnectionUseCase,
    private val startActiveUserStatusIntervalUseCase: UserStatusIntervalHolder,
    private val stopActiveUserStatusIntervalUseCase: UserStatusIntervalProvider,
    val dispatchersProvider: DispatchersProvider,
    private val urlClickNotifier: UrlClickNotifier,
    private val getFileUploadConfigurationUseCase: FileUploadConfigHolder,
    val sessionManager: SessionManager
) : ViewModel() {
    private val messagesFlow = MutableStateFlow<List<ChatItem>>(emptyList())
    val isOnlineState = MutableStateFlow(false)
    private val isRefreshingState = MutableStateFlow(false)
    private val isLoadingState = MutableStateFlow(false)
    private val chatUiStateFlow = MutableStateFlow<NotificationBarState>(NotificationHidden)
    private val isErrorState = MutableStateFlow(false)
    private val typingChannel = FlowLaunchers.createChannel<Boolean>()
    private val mediaChannel = FlowLaunchers.createChannel<Boolean>()
    private val notificationChannel = FlowLaunchers.createChannel<Unit>()
    private val chatEventChannel = FlowLaunchers.createChannel<InternalChatEvent>()
    private val errorChannel = FlowLaunchers.createChannel<String>()
    private val sdkEventChannel = FlowLaunchers.createChannel<String>()

    /**
     * No replay and one buffered slot dropping the oldest: emit never suspends and only the newest
     * undelivered event survives. Collectors that subscribe later get nothing.
     */
    private val eventSharedFlow = MutableSharedFlow<SdkStartBehaviour>(replay = 0, extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST)

    private var fileDownloadSession: DownloadOrOpenFile? = null
    /**
     * Volatile so a job set on one thread is seen when another reads it.
     */
    @Volatile
    private var downloadJob: Job? = null
    private var isInitialized = true

    /**
     * Uses one timestamp for both the in-memory value and the saved copy so the two always match.
     */
    fun updateLastActiveTime() {
        val currentTime = System.currentTimeMillis()
        sessionManager.lastActiveTime = currentTime
        sessionManager.lastActiveTimeStorage.save(currentTime)
    }

    /**
     * The upload scope is cancelled first, then the referral manager is marked uninitialized, its
     * job cancelled and its state reset before the base cleanup runs.
     */
    public override fun onCleared() {
        chatProcessor.uploadScope.cancel()
        val referralManager: ReferralManager = chatProcessor.setReferralActionHelper
        referralManager.initialized = false
        val job = referralManager.job
        job?.cancel()
        referralManager.reset(true)
        super.onCleared()
    }

    companion object {
        /**
         * Logs and gives up when no data is found for fileId. The same message is logged when
         * launchWithProgress returns null.
         */
        private suspend fun startFileDownload(viewModel: ChatViewModel, fileId: String) {
            val fileData = viewModel.chatProcessor.getFailedMessageInfo(fileId)
            if(fileData != null) {
                launchWithProgress<DownloadOrOpenFile>(viewModel,SetToDownloadCoroutine(viewModel,fileId),DownloadStateCoroutine(viewModel,fileId,fileData)) ?: SdkLogger.debug("Cannot get file download data - aborting file download")
            } else {
                SdkLogger.debug("Cannot get file download data - aborting file download")
            }
        }

        /**
         * Factory that builds ChatViewModel through ChatViewModelInitializer.
         */
        val loggingConfig = InitializerViewModelFactoryBuilder().apply {
            addInitializer(ChatViewModel::class, ChatViewModelInitializer)
        }.build()

        /**
         * Only initialization failures are reported to the SDK as OUT_OF_ORDER. The connection
         * banner and the delayed refresh happen in every case.
         */
        private fun handleConnectionError(viewModel: ChatViewModel, isInitializationError: Boolean) {
            if(isInitializationError) {
                SdkFacade.notifyInitializationError(SdkError.OUT_OF_ORDER)
            }
            viewModel.globalNotificationNotifier.notifier.show(GlobalNotification.CHAT_CONNECTION_ERROR)
            launchWithProgress<Unit>(viewModel,null,DelayedRefreshCoroutine(viewModel))
        }
    }
}
