package app.chat5

import app.chat.template.ActionButtonsTemplateItem
import app.logging.EventLogger

class SendAttachmentEvent(private val viewModel: ChatViewModel) : suspend (ActionButtonsTemplateItem.Data) -> Unit {
    override suspend fun invoke(event: ActionButtonsTemplateItem.Data) {
        // runCatching swallows any failure from logging or sending, so collection continues.
        runCatching {
            EventLogger.logLinkOpened()
            val url = event.url
            viewModel.events.trySend(AttachmentFileName(url))
        }
    }
}
