package app.chat5

import app.chat.model.ColorType
import app.ui2.NotificationModel
import app.ui2.NotificationLevel
import app.ui2.NotificationTypeSuccess
import app.ui2.NotificationTypeOffline
import app.ui2.NotificationTypeRetry
import app.ui2.NotificationTypeUpdate
import app.ui2.NotificationTypeWarning
import app.ui2.NotificationTypeInfo
import app.ui2.NotificationTypeUnknown
import app.ui3.launchWithProgress

/**
 * Shows the notification for each colour type and keeps at most one success job alive in
 * hideNotificationJob.
 */
class NotificationCollector(private val viewModel: ChatViewModel) : suspend (ColorType) -> Unit {
    override suspend fun invoke(value: ColorType) {
        val model: NotificationModel = when (value) {
            ColorType.CHAT_CONNECTION_ERROR -> NotificationTypeOffline
            ColorType.CHAT_HISTORY_DOWNLOAD_ERROR -> NotificationTypeRetry
            ColorType.COULD_NOT_OPEN_FILE_ERROR -> NotificationTypeUpdate
            ColorType.FILE_DOWNLOAD_ERROR -> NotificationTypeWarning
            ColorType.COULD_NOT_OPEN_WEB_BROWSER_ERROR -> NotificationTypeInfo
            ColorType.CHAT_CONNECTION_RESTORED -> NotificationTypeSuccess
            ColorType.UNEXPECTED_ERROR -> NotificationTypeUnknown
        }

        // Cancel the previous job first, so it cannot outlive the notification this value
        // replaces.
        viewModel.hideNotificationJob?.cancel()

        viewModel.state.value = Visible(model)

        // Only success-level notifications start a job, which hides the bar after a while;
        // ResetStateAction or the next value cancels it.
        if (model.level == NotificationLevel.SUCCESS) {
            viewModel.hideNotificationJob = viewModel.launchWithProgress(action = ResetStateCoroutine(viewModel))
        }
    }
}
