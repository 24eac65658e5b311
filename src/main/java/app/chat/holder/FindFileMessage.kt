package app.chat.holder

import app.chat.log.SdkLogger
import app.chat.model.FileMessage

internal class FindFileMessage(
    private val store: MessageStore,
    private val fileId: String
) {

    /**
     * first throws NoSuchElementException when no file matches; it is caught, logged and turned
     * into null.
     */
    operator fun invoke(): FileMessage? = runCatching {
        this.store.messages
            .filterIsInstance<FileMessage>()
            .first { fileMessage ->
                fileMessage.fileId == this.fileId
            }
    }.onFailure {
        SdkLogger.debug("Message with flleId: ${this.fileId} not found.")
    }.getOrNull()
}
