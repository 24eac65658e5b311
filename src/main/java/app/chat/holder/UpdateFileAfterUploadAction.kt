package app.chat.holder

import app.chat.holder.MessageStore.Companion.getMessages
import app.chat.log.SdkLogger
import app.chat.model.DownloadStatus
import app.chat.model.FileMessage

/**
 * Callback to update a file message after upload completion
 */
internal class UpdateFileAfterUploadAction(
    private val store: MessageStore,
    private val file: FileMessage,
    private val messageId: String
) :
    suspend () -> Result<Unit> {

    /**
     * Fields taken from the stored entry override the same fields in file; all other fields come
     * from file.
     */
    override suspend fun invoke(): Result<Unit> {
        // A missing messageId, or a match that is not a FileMessage, throws inside runCatching, so
        // the Result is a failure and the store is not updated.
        return runCatching {
            // Get a mutable copy of current messages
            val newMessages = store.getMessages().toMutableList()

            // Find the message to update
            with(newMessages.withIndex().first { it.value.messageId == messageId }) {
                // Preserve draft state and update file properties
                (value as FileMessage).let { fileMessage ->
                    // Create updated file message:
                    // - Keep draft state
                    // - Preserve file name and content URI
                    // - Mark download as completed
                    // - Include new file metadata
                    newMessages[index] = file.copy(
                        draftId = fileMessage.draftId,
                        showDetails = fileMessage.showDetails,
                        fileName = fileMessage.fileName,
                        contentUri = fileMessage.contentUri,
                        fileDownloadStatus = DownloadStatus.DOWNLOAD_COMPLETED
                    )
                }
            }

            // Emit updated messages list
            store.emitNewMessages(hasMore = null, newMessages = newMessages)
        }.onFailure {
            SdkLogger.debug("Could not update file after successful upload. messageId: $messageId")
        }
    }
}
