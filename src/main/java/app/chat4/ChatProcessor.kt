package app.chat4

import android.graphics.BitmapFactory
import app.chat.IdGenerator
import app.chat.holder.MessageStore
import app.chat.log.SdkLogger
import app.chat.mime.fromFileName
import app.chat.model.ButtonMessage
import app.chat.model.ContentUri
import app.chat.model.DeliveryStatus
import app.chat.model.FileData
import app.chat.model.FileDownloadData
import app.chat.model.FileMessage
import app.chat.model.FileType
import app.chat.model.ImageDimensions
import app.chat.model.Message
import app.chat.model.MessageAuthor
import app.chat.model.MessageStatus
import app.chat.model.MimeType
import app.chat.model.TextMessage
import app.chat.model.toMimeTypeInfo
import app.chat.notifier.GlobalNotificationNotifier
import app.chat.referral.SetReferralActionHelper
import app.chat.scope.DispatchersProvider
import app.chat.scope.ResettableScope
import app.chat.scope.launchAction
import app.chat.scope.toFlow
import app.chat.usecase.CheckInternetConnectionUseCase
import app.chat.usecase.ConversationLoader
import app.chat.usecase.ConversationRefresher
import app.chat.usecase.ConversationSyncer
import app.chat.usecase.CreateTempFileUseCase
import app.chat.usecase.FileConversationUploader
import app.chat.usecase.FileHelperHolder
import app.chat.usecase.FileHelperRef
import app.chat.usecase.FileHelperWrapper
import app.chat.usecase.GetConversationHistoryUseCase
import app.chat.usecase.GetFileDimensionsUseCase
import app.chat.usecase.SessionConversationUpdater
import app.chat.usecase.SubscribeToNewMessagesUseCase
import app.chat.usecase.SubscribeToWebSocketStatusUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import java.util.UUID
import ra.g0_2

class ChatProcessor(
    private val messagesHolder: MessageStore,
    private val sendTextUseCase: SessionConversationUpdater,
    private val subscribeToNewMessagesUseCase: SubscribeToNewMessagesUseCase,
    private val getConversationHistoryUseCase: GetConversationHistoryUseCase,
    private val sendFileUseCase: FileConversationUploader,
    private val sendButtonUseCase: ConversationLoader,
    private val createTempFileUseCase: CreateTempFileUseCase,
    private val idGenerator: IdGenerator,
    private val getFileNameUseCase: FileHelperHolder,
    private val getFileTypeUseCase: FileHelperWrapper,
    private val getFileDimensionsUseCase: GetFileDimensionsUseCase,
    private val removeFileUseCase: FileHelperRef,
    private val notifyMessageReadUseCase: ConversationSyncer,
    private val notifyMessageDeliveredUseCase: ConversationRefresher,
    private val globalNotificationNotifier: GlobalNotificationNotifier,
    private val subscribeToWebSocketConnectionStatusChangesUseCase: SubscribeToWebSocketStatusUseCase,
    private val checkInternetConnectionStatusUseCase: CheckInternetConnectionUseCase,
    private val dispatchersProvider: DispatchersProvider,
    private val setReferralActionHelper: SetReferralActionHelper,
) {

    @Volatile
    private var pendingJob: Job? = null

    @Volatile
    private var lastSentOffset: Long? = null

    val messages: Flow<List<Message>> = messagesHolder.messages.toFlow()

    /**
     * Starts as false, so connectivity reads as offline until a value is set.
     */
    private val _internetConnected = MutableStateFlow(false)
    val internetConnected: StateFlow<Boolean> = _internetConnected
    private val scope = ResettableScope(g0_2.b())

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

    private val uploadScope = ResettableScope(g0_2.b())

    /**
     * The history fetch runs on the use case's IO dispatcher; only the messages are returned, and
     * the offset is kept in lastSentOffset.
     */
    private suspend fun loadHistoryFrom(offset: Long): List<Message> {
        val result = withContext(getConversationHistoryUseCase.dispatchersProvider.io) { getConversationHistoryUseCase.fetchHistory(offset) }
        // A repeated offset clears lastSentOffset to null, so two fetches returning the same
        // offset leave no stored offset.
        if (result.offset != lastSentOffset) {
            lastSentOffset = result.offset
        } else {
            lastSentOffset = null
        }
        return result.messages
    }

    private suspend fun handleError(messageId: String, throwable: Throwable) {
        SdkLogger.debugThrowable(throwable)
        messagesHolder.markMessageFailed(messageId)
    }

    suspend fun sendFileMessage(contentUri: ContentUri) {
        val messageId = UUID.randomUUID().toString()
        val fileId = UUID.randomUUID().toString()
        val fileName = getFileNameUseCase.fileResolver.getFileInfo(contentUri)?.name
        val dimensionsResolver = getFileDimensionsUseCase.fileResolver
        val file = dimensionsResolver.createTempFile(contentUri)
        val dimensions: ImageDimensions? = try {
            val mimeType = MimeType.fromFileName(file.name)
            // The first three MimeType entries are the image types
            when (mimeType.ordinal) {
                0, 1, 2 -> {
                    val options = BitmapFactory.Options()
                    // Only the header is read, so no pixel buffer is allocated. If decoding fails,
                    // Android reports -1 for width and height instead of throwing.
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(file.absolutePath, options)
                    ImageDimensions(options.outWidth, options.outHeight)
                }
                else -> {
                    SdkLogger.info("Dimensions are available only for image files")
                    null
                }
            }
        } catch (e: Exception) {
            SdkLogger.debugThrowable(e)
            null
        } finally {
            // This temp copy exists only for measuring and is removed even when decoding throws;
            // the upload makes its own copy in startFileUpload.
            dimensionsResolver.removeFile(file)
        }
        val extension = getFileTypeUseCase.fileResolver.getFileInfo(contentUri)?.name
        // A file counts as a FileType when its MIME type matches either the primary type or one of
        // the alternates. A missing name or no match gives UNKNOWN.
        val fileTypeInfo = extension?.let { ext ->
            val mimeType = MimeType.fromFileName(ext)
            FileType.entries.find {
                val mimeTypeInfo = it.toMimeTypeInfo()
                (listOf(mimeTypeInfo.mimeType) + mimeTypeInfo.otherMimeTypes).contains(mimeType)
            } ?: FileType.UNKNOWN
        } ?: FileType.UNKNOWN
        // contentId equals id here, and retries and error handling key on contentId, so both must
        // stay the same for locally created messages.
        val message = FileMessage(
            id = messageId,
            contentId = messageId,
            author = MessageAuthor,
            createdAt = System.currentTimeMillis(),
            messageStatus = MessageStatus.UPLOADING,
            isRead = false,
            fileName = fileName.orEmpty(),
            fileId = fileId,
            fileUrl = null,
            dimensions = dimensions,
            fileType = fileTypeInfo,
            contentUri = contentUri,
            fileDownloadStatus = DeliveryStatus.NONE
        )
        // The message is stored as UPLOADING before the send starts, so a failure can find it by
        // id and mark it failed.
        messagesHolder.addMessageOnStart(message)
        startFileUpload(contentUri, messageId)
    }

    suspend fun updateFileDownloadStatus(fileId: String, downloadStatus: DeliveryStatus, contentUri: ContentUri?) {
        messagesHolder.updateFileDownloadStatus(contentUri, downloadStatus, fileId)
    }

    suspend fun sendButtonMessage(referralAction: String, buttonText: String) {
        val messageId = UUID.randomUUID().toString()
        val message = ButtonMessage(
            id = messageId,
            contentId = messageId,
            author = MessageAuthor,
            createdAt = System.currentTimeMillis(),
            messageStatus = MessageStatus.UPLOADING,
            isRead = false,
            text = buttonText,
            referralAction = referralAction
        )
        messagesHolder.addMessageOnStart(message)
        uploadScope.launchAction(
            onError = { handleError(messageId, it) },
            action = { sendButtonUseCase.send(referralAction, messageId) },
        )
    }

    /**
     * Only file messages are looked up, so any other message type or an unknown id yields null.
     */
    suspend fun getMessageById(messageId: String): FileData? {
        val message = messagesHolder.findFileMessage(messageId)
        return message?.let {
            FileData(
                fileId = it.fileId,
                fileTypeInfo = it.fileType,
                fileUrl = it.fileUrl,
                fileName = it.fileName,
                mimeType = it.fileType.toMimeTypeInfo().mimeType,
                contentUri = it.contentUri,
                fileDownloadStatus = it.fileDownloadStatus
            )
        }
    }

    /**
     * The temp file is created synchronously on the caller's thread before the launch, so a
     * failure to create it throws to the caller instead of reaching onError.
     */
    fun startFileUpload(contentUri: ContentUri, messageId: String) {
        val tempFile = createTempFileUseCase.fileResolver.createTempFile(contentUri)
        val fileName = getFileNameUseCase.fileResolver.getFileInfo(contentUri)?.name ?: ""
        uploadScope.launchAction(
            onError = {
                removeFileUseCase.remove(tempFile)
                handleError(messageId, it)
            },
            action = { sendFileUseCase.upload(tempFile, fileName, messageId) }
        )
    }

    /**
     * Returns null both for an unknown file message and for one that has no URL yet.
     */
    suspend fun getFailedMessageInfo(fileId: String): FileDownloadData? {
        val message = messagesHolder.findFileMessage(fileId)
        val url = message?.fileUrl
        if (message == null || url == null) return null
        return FileDownloadData(
            fileId = message.fileId,
            fileUrl = url,
            mimeType = message.fileType.toMimeTypeInfo().mimeType,
            fileName = message.fileName,
        )
    }

    suspend fun retryMessage(messageId: String) {
        // An unknown id is ignored, but an existing message that is not a failed user message
        // throws.
        val message = messagesHolder.findMessageById(messageId) ?: return
        if (message.author != MessageAuthor || message.messageStatus != MessageStatus.ERROR) {
            throw IllegalStateException("Retry can be performed only on not sent, user items")
        }
        // The message is moved to newest and set to UPLOADING before any resend is launched, and
        // this happens even for types that have no resend branch below.
        messagesHolder.moveToNewestAndSetUploading(message.id)
        when (message) {
            is TextMessage -> uploadScope.launchAction(
                onError = { handleError(message.contentId, it) },
                action = { sendTextUseCase.send(message.text, message.contentId) }
            )
            is ButtonMessage -> uploadScope.launchAction(
                onError = { handleError(message.contentId, it) },
                action = { sendButtonUseCase.send(message.referralAction, message.contentId) }
            )
            is FileMessage -> {
                message.contentUri?.let {
                    startFileUpload(it, message.contentId)
                }
            }
            else -> {}
        }
    }

    suspend fun sendTextMessage(text: String) {
        val messageId = UUID.randomUUID().toString()
        val message = TextMessage(
            id = messageId,
            contentId = messageId,
            author = MessageAuthor,
            createdAt = System.currentTimeMillis(),
            messageStatus = MessageStatus.UPLOADING,
            isRead = false,
            text = text
        )
        messagesHolder.addMessageOnStart(message)
        uploadScope.launchAction(
            onError = { handleError(messageId, it) },
            action = { sendTextUseCase.send(text, messageId) },
        )
    }
}
