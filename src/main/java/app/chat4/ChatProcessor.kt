/*
 * Keeps the chat's message list and sends the user's text, button and file messages. Each send
 * first adds an UPLOADING message to MessageStore under its lock, then uploads on uploadScope. On
 * success an update action fills in the server result; on failure handleError marks the message
 * failed, and retryMessage can send it again. From the constructor on, scope runs several
 * collections: the new-message subscription, which feeds receiptRequests, the connection watch,
 * and paging through older history, which is driven by lastSentOffset.
 */
package app.chat4

import android.graphics.BitmapFactory
import app.chat.holder.MessageStore
import app.chat.holder.MessageStore.Companion.getMessages
import app.chat.scope.TickEmitter
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import app.chat.log.SdkLogger
import app.chat.file.getMimeType
import app.chat.holder.AppendMessageAction
import app.chat.holder.FindFileMessage
import app.chat.holder.FindMessageById
import app.chat.holder.FindNewestNotDraft
import app.chat.holder.MoveToNewestAndSetUploading
import app.chat.holder.UpdateButtonAfterUploadAction
import app.chat.holder.UpdateFileAfterUploadAction
import app.chat.holder.UpdateFileDownloadStatusAction
import app.chat.holder.MarkMessageFailedAction
import app.chat.holder.UpdateTextAfterUploadAction
import app.chat.model.ButtonMessage
import app.chat.model.ContentUri
import app.chat.model.DownloadStatus
import app.chat.model.FileData
import app.chat.model.FileDownloadData
import app.chat.model.FileMessage
import app.chat.model.FileType
import app.chat.model.Dimensions
import app.chat.model.Message
import app.chat.model.MessageAuthor
import app.chat.model.MessageStatus
import app.chat.model.MimeType
import app.chat.model.TextMessage
import app.chat.model.toMimeTypeInfo
import app.chat.notifier.GlobalNotificationNotifier
import app.chat.referral.ReferralManager
import app.chat.dispatchers.DispatchersProvider
import app.chat.scope.ResettableScope
import app.chat.scope.collectInScope
import app.chat.scope.launchAction
import app.chat.usecase.CheckInternetConnectionUseCase
import app.chat.usecase.SendButtonUseCase
import app.chat.usecase.NotifyMessageDeliveredUseCase
import app.chat.usecase.NotifyMessageReadUseCase
import app.chat.usecase.FileHelperCarrier
import app.chat.usecase.SendFileUseCase
import app.chat.usecase.FileHelperHolder
import app.chat.usecase.FileHelperRef
import app.chat.usecase.FileHelperWrapper
import app.chat.usecase.GetConversationHistoryUseCase
import app.chat.usecase.SendTextUseCase
import app.chat.usecase.SubscribeToNewMessagesUseCase
import app.chat.usecase.SubscribeToWebSocketStatusUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import java.util.UUID
import kotlin.jvm.internal.Ref

/**
 * Several file helpers share a type, FileHelperCarrier, so each one is told apart only by the
 * parameter that holds it.
 */
class ChatProcessor internal constructor(
    internal val messagesHolder: MessageStore,
    private val sendTextUseCase: SendTextUseCase,
    internal val subscribeToNewMessagesUseCase: SubscribeToNewMessagesUseCase,
    internal val getConversationHistoryUseCase: GetConversationHistoryUseCase,
    private val sendFileUseCase: SendFileUseCase,
    private val sendButtonUseCase: SendButtonUseCase,
    private val createTempFileUseCase: FileHelperCarrier,
    private val getFileNameUseCase: FileHelperHolder,
    private val getFileTypeUseCase: FileHelperWrapper,
    private val getFileDimensionsUseCase: FileHelperCarrier,
    private val removeFileUseCase: FileHelperRef,
    internal val notifyMessageReadUseCase: NotifyMessageReadUseCase,
    internal val notifyMessageDeliveredUseCase: NotifyMessageDeliveredUseCase,
    val globalNotificationNotifier: GlobalNotificationNotifier,
    internal val subscribeToWebSocketConnectionStatusChangesUseCase: SubscribeToWebSocketStatusUseCase,
    val checkInternetConnectionStatusUseCase: CheckInternetConnectionUseCase,
    internal val dispatchersProvider: DispatchersProvider,
    val referralManager: ReferralManager,
) {

    /**
     * Volatile, so a job set from one IO thread is seen by the others.
     */
    @Volatile
    internal var restoreJob: Job? = null

    /**
     * The offset that the next older-page load starts from. It is null before any page has loaded
     * and after a load comes back with the same offset again, and olderPageRequests ignores
     * requests while it is null.
     */
    @Volatile
    internal var lastSentOffset: Long? = null

    /**
     * Each time the store emits, only its messages list is passed on.
     */
    val messages: Flow<List<Message>> = messagesHolder.messages.map { it.messages }

    private val _internetConnected = MutableStateFlow(false)
    /**
     * This exposes the same mutable flow, so callers can write it too; restoreConnection sets it
     * to true.
     */
    val internetConnected: MutableStateFlow<Boolean> = _internetConnected
    /**
     * Holds the long-lived collections started in init.
     */
    internal val scope = ResettableScope(Dispatchers.IO)

    /**
     * There is no replay and one buffer slot, with the oldest value dropped. tryEmit never fails,
     * and a slow collector sees only the newest value.
     */
    private val _messageEvents = MutableSharedFlow<Message?>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val _errorEvents = MutableSharedFlow<Message?>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Holds every upload and the first history load, apart from the collections in scope.
     */
    val uploadScope = ResettableScope(Dispatchers.IO)

    /** Message times to report as read and delivered; debouncedReceiptRequests passes on the latest after 2.5 s. */
    internal val receiptRequests = MutableSharedFlow<Long>(extraBufferCapacity = 64)

    // What the chat screen watches and starts once the widget config is in (ChatViewModel.connectionState).
    val internetConnectivityMonitor get() = checkInternetConnectionStatusUseCase.networkConnectivityMonitor.anyConnected
    val networkConnectivityMonitor get() = internetConnectivityMonitor
    /**
     * Has no buffer, so emit waits for every subscriber, and a value sent while there are none is
     * lost.
     */
    val startSessionWithMessageChannel = MutableSharedFlow<String>()
    /**
     * This is the mutable _errorEvents itself, not a read-only view.
     */
    val sendMessageErrorsShared = _errorEvents
    /**
     * A cold flow, so each collector runs its own TickEmitter with the 30 000 ms argument.
     */
    val periodicWorkShared = flow(TickEmitter(30_000L))

    /** Asks for the page before the oldest one loaded (the list's top row is in view). */
    internal val olderPageRequests = Channel<Unit>(Channel.CONFLATED)

    /**
     * Works on a snapshot of the ERROR messages and retries them in order. If one of them is not
     * the user's, retryMessage throws and the remaining messages are not retried.
     */
    suspend fun retryMessages() = messagesHolder.getMessages().filter { it.messageStatus == MessageStatus.ERROR }.forEach { retryMessage(it.messageId) }
    /**
     * These three calls all run the same syncMessages; loadMessage does not use its messageId.
     */
    suspend fun fetchMissedMessages() = syncMessages()
    suspend fun fetchMessageStatuses() = syncMessages()
    suspend fun loadMessage(messageId: String) = syncMessages()
    suspend fun resubmitFailedRequest() = retryMessages()
    /**
     * Emits the newest message's time and returns null when the list is empty. With subscribers
     * and all 64 buffer slots full, tryEmit returns false and the value is dropped.
     */
    fun forceUpdateMessageSentToBackend() = messagesHolder.getMessages().lastOrNull()?.let { receiptRequests.tryEmit(it.timestampMillis) }

    init {
        // History loads once the websocket is first up; the new-message subscription, the
        // debounced read/delivered sync and the connection watch run for the processor's life.
        uploadScope.launchAction { loadHistoryWhenConnected() }
        // This method calls itself again on error, so it is started once here and restarts on its
        // own.
        subscribeToNewMessages()
        collectInScope(scope, { debouncedReceiptRequests() }) { scheduleReceipts(it as Long) }
        // A shared flag that keeps its value between connection-status emissions. It starts out
        // false, and connectionStateHandler reads and updates it.
        val wasDisconnected = Ref.BooleanRef()
        // The cast assumes the flow emits pairs of Booleans.
        @Suppress("UNCHECKED_CAST")
        collectInScope(scope, { connectionStatusChanges() }) { connectionStateHandler(wasDisconnected, it as Pair<Boolean, Boolean>) }
        collectInScope(scope, { olderPageRequests.receiveAsFlow() }) {
            // When no offset is set, a request is dropped, either before the first page or after
            // paging has stopped.
            val offset = lastSentOffset ?: return@collectInScope
            // This load also updates lastSentOffset, so the check on the next line reads the new
            // value.
            val older = loadHistoryFrom(offset)
            // Older messages go before the current list. The snapshot and the emit happen under
            // one lock, so no message added in between is lost.
            messagesHolder.withLock { messagesHolder.emitNewMessages(lastSentOffset != null, older + messagesHolder.getMessages()) }
        }
    }

    /** The new-message subscription; when it fails (the websocket dropped) it is made again after a pause. */
    private fun subscribeToNewMessages() {
        // When collection fails, it waits 5 s and then starts a new subscription, so it keeps
        // retrying for as long as scope lives.
        collectInScope(scope, { newMessagesFlowProvider() }, onError = { delay(5_000L); subscribeToNewMessages() }) { message ->
            saveMessage(message as Message)
            // Suspends while the 64 buffer slots are full and a subscriber is still busy.
            receiptRequests.emit(message.timestampMillis)
        }
    }

    /** After a lost connection comes back: fetch what was missed, or the history if it never loaded. */
    internal suspend fun restoreConnection() {
        internetConnected.value = true
        // When there is no non-draft message, nothing has loaded yet, so the full history is
        // fetched; otherwise only what was missed is synced.
        if (messagesHolder.withLock(FindNewestNotDraft(messagesHolder)) == null) historyLoadRunner() else syncMessages()
    }

    internal suspend fun loadHistoryFrom(offset: Long): List<Message> {
        // Runs on the history use case's own IO dispatcher.
        val result = withContext(getConversationHistoryUseCase.dispatchersProvider.io) { getConversationHistoryUseCase.loadHistory(offset) }
        // A repeated offset means the server gave nothing older. For example, offset 100 returns
        // 80, which is stored; offset 80 then returns 80 again, which sets null and ends paging.
        if (result.offset != lastSentOffset) {
            lastSentOffset = result.offset
        } else {
            lastSentOffset = null
        }
        return result.messages
    }

    /**
     * The onError of every upload: it logs the throwable and marks that message failed.
     */
    private suspend fun handleError(messageId: String, throwable: Throwable) {
        SdkLogger.debug(throwable)
        messagesHolder.withLock(MarkMessageFailedAction(messagesHolder, messageId))
    }

    /**
     * Reads the file's name, image size and type, adds an UPLOADING FileMessage, and starts the
     * upload; startFileUpload makes its own temp copy.
     */
    suspend fun sendFileMessage(contentUri: ContentUri) {
        val messageId = UUID.randomUUID().toString()
        val fileId = UUID.randomUUID().toString()
        val fileName = getFileNameUseCase.fileHelper.getFileInfo(contentUri)?.name
        val dimensionsResolver = getFileDimensionsUseCase.fileHelper
        val file = dimensionsResolver.createTempFile(contentUri)
        val dimensions: Dimensions? = try {
            val mimeType = MimeType.getMimeType(file.name)
            when (mimeType) {
                MimeType.IMAGE_JPEG, MimeType.IMAGE_PNG, MimeType.IMAGE_GIF -> {
                    val options = BitmapFactory.Options()
                    // Decodes only the header, so no pixels are allocated. If decoding fails,
                    // outWidth and outHeight come back as -1.
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(file.absolutePath, options)
                    Dimensions(options.outWidth, options.outHeight)
                }
                else -> {
                    SdkLogger.info("Dimensions are available only for image files")
                    null
                }
            }
        } catch (e: Exception) {
            SdkLogger.debug(e)
            null
        } finally {
            // Runs on success, on failure and for non-images alike, so this temp copy never
            // outlives its size check.
            dimensionsResolver.removeFile(file)
        }
        val typeFileName = getFileTypeUseCase.fileHelper.getFileInfo(contentUri)?.name
        val fileTypeInfo = typeFileName?.let { name ->
            val mimeType = MimeType.getMimeType(name)
            // The first FileType in declaration order wins if the name's mime type is its main
            // type or one of its other types. No match, or no file name, gives
            // APPLICATION_OCTET_STREAM.
            FileType.entries.find {
                val mimeTypeInfo = it.toMimeTypeInfo()
                (listOf(mimeTypeInfo.mimeType) + mimeTypeInfo.otherMimeTypes).contains(mimeType)
            } ?: FileType.APPLICATION_OCTET_STREAM
        } ?: FileType.APPLICATION_OCTET_STREAM
        // messageId is also used as draftId. fileUrl stays null until the upload result fills it
        // in, and fileName is empty when it is not known.
        val message = FileMessage(
            messageId = messageId,
            draftId = messageId,
            author = MessageAuthor,
            timestampMillis = System.currentTimeMillis(),
            messageStatus = MessageStatus.UPLOADING,
            showDetails = false,
            fileName = fileName.orEmpty(),
            fileId = fileId,
            fileUrl = null,
            dimensions = dimensions,
            fileType = fileTypeInfo,
            contentUri = contentUri,
            fileDownloadStatus = DownloadStatus.NONE
        )
        // The message is added before the upload, so the update action can find it by messageId.
        messagesHolder.withLock(AppendMessageAction(messagesHolder, message))
        startFileUpload(contentUri, messageId)
    }

    /**
     * Sets the download status and content URI on the file message with this fileId.
     */
    suspend fun updateFileDownloadStatus(fileId: String, downloadStatus: DownloadStatus, contentUri: ContentUri?) {
        messagesHolder.withLock(UpdateFileDownloadStatusAction(messagesHolder, contentUri, downloadStatus, fileId))
    }

    suspend fun sendButtonMessage(buttonId: String, buttonText: String) {
        val messageId = UUID.randomUUID().toString()
        val message = ButtonMessage(
            messageId = messageId,
            draftId = messageId,
            author = MessageAuthor,
            timestampMillis = System.currentTimeMillis(),
            messageStatus = MessageStatus.UPLOADING,
            showDetails = false,
            caption = buttonText,
            buttonId = buttonId
        )
        messagesHolder.withLock(AppendMessageAction(messagesHolder, message))
        // The method returns once the upload has been launched; the result or failure arrives
        // later on uploadScope.
        uploadScope.launchAction(
            onError = { handleError(messageId, it) },
            action = { messagesHolder.withLock(UpdateButtonAfterUploadAction(messagesHolder, sendButtonUseCase.sendButton(buttonId), messageId)) },
        )
    }

    /**
     * Null when no file message has this fileId. The mime type comes from the stored fileType, not
     * from the file.
     */
    suspend fun getFileData(fileId: String): FileData? {
        val message = messagesHolder.withLock(FindFileMessage(messagesHolder, fileId))
        return message?.let {
            FileData(
                fileId = it.fileId,
                fileType = it.fileType,
                fileUrl = it.fileUrl,
                fileName = it.fileName,
                fileMimeType = it.fileType.toMimeTypeInfo().mimeType,
                contentUri = it.contentUri,
                fileDownloadStatus = it.fileDownloadStatus
            )
        }
    }

    /**
     * Not a suspend function. The temp copy and the name lookup run on the caller's thread before
     * the upload is launched.
     */
    fun startFileUpload(contentUri: ContentUri, messageId: String) {
        val tempFile = createTempFileUseCase.fileHelper.createTempFile(contentUri)
        // An empty name is used when the file info or its name is missing.
        val fileName = getFileNameUseCase.fileHelper.getFileInfo(contentUri)?.name ?: ""
        // The onError path deletes the temp copy before marking the message failed.
        uploadScope.launchAction(
            onError = {
                removeFileUseCase.fileHelper.removeFile(tempFile)
                handleError(messageId, it)
            },
            action = { messagesHolder.withLock(UpdateFileAfterUploadAction(messagesHolder, sendFileUseCase.uploadFile(tempFile, fileName), messageId)) }
        )
    }

    suspend fun getFileDownloadData(fileId: String): FileDownloadData? {
        val message = messagesHolder.withLock(FindFileMessage(messagesHolder, fileId))
        val url = message?.fileUrl
        // Null while there is no message or the file has no URL yet, as during an upload.
        if (message == null || url == null) return null
        return FileDownloadData(
            fileId = message.fileId,
            fileUrl = url,
            fileMimeType = message.fileType.toMimeTypeInfo().mimeType,
            fileName = message.fileName,
        )
    }

    suspend fun retryMessage(messageId: String) {
        // A message that no longer exists is skipped without error.
        val message = messagesHolder.withLock(FindMessageById(messagesHolder, messageId)) ?: return
        if (message.author != MessageAuthor || message.messageStatus != MessageStatus.ERROR) {
            throw IllegalStateException("Retry can be performed only on not sent, user items")
        }
        // The message is moved to newest and set to UPLOADING before it is sent again, so the
        // update action finds it by the same id.
        messagesHolder.withLock(MoveToNewestAndSetUploading(messagesHolder, message.messageId))
        // Text is sent again from the stored text, and a button from its buttonId. A file restarts
        // only if its contentUri is kept; any other type launches nothing.
        when (message) {
            is TextMessage -> uploadScope.launchAction(
                onError = { handleError(message.messageId, it) },
                action = { messagesHolder.withLock(UpdateTextAfterUploadAction(messagesHolder, sendTextUseCase.sendText(message.text), message.messageId)) }
            )
            is ButtonMessage -> uploadScope.launchAction(
                onError = { handleError(message.messageId, it) },
                action = { messagesHolder.withLock(UpdateButtonAfterUploadAction(messagesHolder, sendButtonUseCase.sendButton(message.buttonId), message.messageId)) }
            )
            is FileMessage -> {
                message.contentUri?.let {
                    startFileUpload(it, message.messageId)
                }
            }
            else -> {}
        }
    }

    /**
     * Follows the same steps as sendButtonMessage: append as UPLOADING, send on uploadScope, then
     * either update with the server result or mark the message failed.
     */
    suspend fun sendTextMessage(text: String) {
        val messageId = UUID.randomUUID().toString()
        val message = TextMessage(
            messageId = messageId,
            draftId = messageId,
            author = MessageAuthor,
            timestampMillis = System.currentTimeMillis(),
            messageStatus = MessageStatus.UPLOADING,
            showDetails = false,
            text = text
        )
        // The message is added before the send, so the update action can find it by messageId.
        messagesHolder.withLock(AppendMessageAction(messagesHolder, message))
        uploadScope.launchAction(
            onError = { handleError(messageId, it) },
            action = { messagesHolder.withLock(UpdateTextAfterUploadAction(messagesHolder, sendTextUseCase.sendText(text), messageId)) },
        )
    }
}
