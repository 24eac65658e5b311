/*
 * Sends a file message in two stages: an HTTP upload on the repository's OkHttp client, bridged
 * into the coroutine, yields a file id, which a send-file mutation then attaches to the
 * conversation.
 */
package data.remote.apollo

import app.chat.model.FileMessage
import app.chat.model.MimeType
import app.conversation.graphql.SendFileMutation
import app.files.SendFileRestResponse
import java.io.File
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import upload.FileUploadCallback
import upload.FileUploaderImpl

class UploadFileMessage(
    private val repository: ConversationRepository,
    private val conversationId: String,
    private val instanceId: String,
    private val file: File,
    private val mimeType: MimeType,
    private val title: String,
    private val userId: String
) {
    suspend operator fun invoke(): FileMessage {
        // Upload file
        val fileUploader = repository.fileUploader as FileUploaderImpl
        val uploadResponse = suspendCancellableCoroutine<SendFileRestResponse> { continuation ->
            val call = runCatching {
                // A throw while building or enqueueing the request resumes the coroutine with that
                // exception instead of leaving it suspended.
                val request = fileUploader.createRequest(
                    conversationId,
                    instanceId,
                    mimeType,
                    file,
                    title
                )
                val callback = FileUploadCallback(continuation, fileUploader)
                fileUploader.okHttpClient.newCall(request).also { it.enqueue(callback) }
            }.onFailure { exception ->
                if (continuation.isActive) {
                    continuation.resumeWithException(exception)
                }
            }.getOrNull()
            // Cancelling the coroutine cancels the HTTP call; when the request failed to build,
            // call is null and nothing is cancelled.
            continuation.invokeOnCancellation { call?.cancel() }
        }

        // Ask the server to send this file to our conversation
        val operation = SendFileMutation(conversationId, uploadResponse.fileId)

        val data = repository.obtainClient().awaitMutationData(operation)

        // The cast throws if the mapper yields null or a message that is not a FileMessage.
        return repository.apolloObjectsMapper.toMessage(data.sendFile.message, userId)
                as FileMessage
    }
}
