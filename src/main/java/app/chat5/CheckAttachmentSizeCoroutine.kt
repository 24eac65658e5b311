/*
 * Checks a chosen attachment's size through the file helper. It sends the attachment as a file
 * message when it is within the limit and posts a TOO_LARGE_ATTACHMENT_FILE toast otherwise.
 */
package app.chat5

import app.chat.model.ContentUri
import kotlinx.coroutines.CoroutineScope

class CheckAttachmentSizeCoroutine(
    private val viewModel: ChatViewModel,
    private val contentUri: ContentUri
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val size = viewModel.isAttachmentFileSizeCorrectUseCase.fileHelper.getFileInfo(contentUri)?.size
        // Attachments of unknown size or above 8 MiB are rejected.
        if (size != null && size <= 8_388_608L) {
            viewModel.chatProcessor.sendFileMessage(contentUri)
        } else {
            viewModel.toastEvents.trySend(ChatViewModel.ToastType.TOO_LARGE_ATTACHMENT_FILE)
        }
    }
}
