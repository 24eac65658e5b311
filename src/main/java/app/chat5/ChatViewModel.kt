package app.chat5

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.chat.log.SdkFacade
import app.chat.log.SdkLogger
import app.chat.model.GlobalNotification
import app.chat.model.SdkError
import app.chat.referral.ReferralManager
import app.chat.scope.createChannel
import app.chat.dispatchers.DispatchersProvider
import app.chat.notifier.GlobalNotificationNotifier
import chat.message.ChatItem
import notifier.UrlClickNotifier
import kotlinx.coroutines.channels.Channel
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
import app.messages.MessageItemMapper
import app.ui3.launchWithProgress
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class ChatViewModel internal constructor(
    val chatProcessor: ChatProcessor,
    val chatItemsMapper: MessageItemMapper,
    val downloadFileUseCase: DownloadFileUseCase,
    internal val checkDownloadDirectoryPermissionsUseCase: PermissionsCheckerHolder,
    val checkIfFileExistsUseCase: CheckIfFileExistsUseCase,
    val isAttachmentFileSizeCorrectUseCase: FileHelperCarrier,
    val updateMessagePreviewUseCase: UpdateMessagePreviewUseCase,
    val globalNotificationNotifier: GlobalNotificationNotifier,
    val getWidgetConfigUseCase: WidgetConfigHolder,
    val notifyInitializationErrorOccurredUseCase: NotifyInitializationErrorOccurredUseCase,
    val checkInternetConnectionStatusUseCase: CheckInternetConnectionUseCase,
    internal val startActiveUserStatusIntervalUseCase: UserStatusIntervalHolder,
    internal val stopActiveUserStatusIntervalUseCase: UserStatusIntervalProvider,
    val dispatchersProvider: DispatchersProvider,
    val urlClickNotifier: UrlClickNotifier,
    val getFileUploadConfigurationUseCase: FileUploadConfigHolder,
    val sessionManager: SessionManager
) : ViewModel() {
    val messagesFlow = MutableStateFlow<List<ChatItem>>(emptyList())
    val isConnecting = MutableStateFlow(false)
    val isRefreshingState = MutableStateFlow(false)
    /** The logo shows while this is true. */
    val isLogoVisible = MutableStateFlow(false)
    /** Set when the list is scrolled to its end, cleared when scrolled back; the next page is asked for while set. */
    var isScrolledToEnd = false
    /** The notification bar: hidden, or showing a notification. */
    val state = MutableStateFlow<NotificationBarState>(NotificationBarState.Hidden)
    /** Whether file uploads are allowed (the attach button is enabled exactly then). */
    val isFileUploadAllowed = MutableStateFlow(false)
    /** The input text, debounced into the typing preview. */
    val typingChannel = MutableSharedFlow<String?>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /** Asks the fragment for storage permission. */
    val storagePermissionChannel = createChannel<Unit>()
    /** Where the fragment should go: browser, dialer, gallery, file preview, picker, settings. */
    val events = createChannel<Navigation>()
    val permissionDialogChannel = createChannel<Unit>()
    val toastEvents = createChannel<ToastType>()
    /** Hides the text context menu. */
    val hideContextMenuChannel = createChannel<Unit>()
    val scrollToLatestChannel = createChannel<Unit>()

    /**
     * No replay and one buffered slot dropping the oldest: emit never suspends and only the newest
     * undelivered event survives. Collectors that subscribe later get nothing.
     */
    private val eventSharedFlow = MutableSharedFlow<SdkStartBehaviour>(replay = 0, extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST)

    var fileDownloadSession: DownloadOrOpenFile? = null
    /**
     * Volatile so a job set on one thread is seen when another reads it.
     */
    @Volatile
    var hideNotificationJob: Job? = null
    var initialized = false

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
        chatProcessor.uploadScope.reset()
        val referralManager: ReferralManager = chatProcessor.referralManager
        referralManager.initialized = false
        val job = referralManager.job
        job?.cancel()
        referralManager.reset(true)
        super.onCleared()
    }

        /**
         * Logs and gives up when no data is found for fileId. On a failed download the file goes
         * back to TO_DOWNLOAD.
         */
        suspend fun startFileDownload(fileId: String) {
            val fileData = chatProcessor.getFileDownloadData(fileId)
            if(fileData != null) {
                launchWithProgress(onError = { setToDownload(fileId) }) { downloadFile(fileId, fileData) }
            } else {
                SdkLogger.debug("Cannot get file download data - aborting file download")
            }
        }


        /**
         * Only initialization failures are reported to the SDK as OUT_OF_ORDER. The connection
         * banner and the delayed refresh happen in every case.
         */
        fun handleConnectionError(isInitializationError: Boolean) {
            if(isInitializationError) {
                SdkFacade.onSdkError(SdkError.OUT_OF_ORDER)
            }
            globalNotificationNotifier.notify(GlobalNotification.CHAT_CONNECTION_ERROR)
            launchWithProgress(action = DelayedRefreshCoroutine(this))
        }

    /** The navigation targets the fragment opens. */
    sealed class Navigation

    enum class ToastType { ERROR, TOO_LARGE_ATTACHMENT_FILE }

    /** The one event eventSharedFlow carries. */
    object SdkStartBehaviour

    companion object {
        /**
         * Factory that builds ChatViewModel through ChatViewModelInitializer.
         */
        val Factory = InitializerViewModelFactoryBuilder().apply {
            addInitializer(ChatViewModel::class, ChatViewModelInitializer)
        }.build()
    }
}
