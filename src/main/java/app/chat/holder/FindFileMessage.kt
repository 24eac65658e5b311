/*
 * Returns the earliest stored file message whose fileId matches; when none matches, first throws,
 * the exception is logged and null is returned.
 */
package app.chat.holder

import app.chat.holder.MessageStore.Companion.getMessages
import app.chat.log.SdkLogger
import app.chat.model.FileMessage

internal class FindFileMessage(
    private val store: MessageStore,
    private val fileId: String
) : suspend () -> FileMessage? {

    override suspend fun invoke(): FileMessage? = runCatching {
        this.store.getMessages()
            .filterIsInstance<FileMessage>()
            .first { fileMessage ->
                fileMessage.fileId == this.fileId
            }
    }.onFailure {
        SdkLogger.debug("Message with fileId: ${this.fileId} not found.")
    }.getOrNull()
}
