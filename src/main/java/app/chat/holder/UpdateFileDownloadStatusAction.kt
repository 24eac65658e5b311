package app.chat.holder

import app.chat.holder.MessageStore.Companion.getMessages
import app.chat.log.SdkLogger
import app.chat.model.ContentUri
import app.chat.model.DownloadStatus
import app.chat.model.FileMessage

/**
 * Callback to update file download status
 * @param contentUri New content URI information for the file
 * @param status New download status to apply
 * @param fileId ID of the file to update
 */
internal class UpdateFileDownloadStatusAction(
    private val store: MessageStore,
    private val contentUri: ContentUri?,
    private val status: DownloadStatus,
    private val fileId: String
) : suspend () -> Result<Unit> {

    /**
     * Unlike the after-upload actions, keeps the stored message and changes only contentUri and
     * downloadStatus.
     */
    override suspend fun invoke(): Result<Unit> {
        // Matches on fileId, not messageId; non-file entries give null and never match. With no
        // match, first() throws, the failure is logged and nothing is emitted.
        return runCatching {
            // Get a mutable copy of current messages
            val newMessages = store.getMessages().toMutableList()

            // Find the file message to update
            with(newMessages.withIndex().first { (it.value as? FileMessage)?.fileId == fileId }) {
                // Update file content and status, preserving other properties
                (value as FileMessage).let { fileMessage ->
                    newMessages[index] = fileMessage.copy(
                        contentUri = contentUri,
                        fileDownloadStatus = status
                    )
                }
            }

            // Emit the updated list
            store.emitNewMessages(hasMore = null, newMessages = newMessages)
        }.onFailure {
            SdkLogger.debug("Could not change file download status. fileId: $fileId")
        }
    }
}
