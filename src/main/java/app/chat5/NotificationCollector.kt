package app.chat5

import app.chat.model.GlobalNotification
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
class NotificationCollector(private val viewModel: ChatViewModel) : suspend (GlobalNotification) -> Unit {
    override suspend fun invoke(value: GlobalNotification) {
        val model: NotificationModel = when (value) {
            GlobalNotification.CHAT_CONNECTION_ERROR -> NotificationTypeOffline
            GlobalNotification.CHAT_HISTORY_DOWNLOAD_ERROR -> NotificationTypeRetry
            GlobalNotification.COULD_NOT_OPEN_FILE_ERROR -> NotificationTypeUpdate
            GlobalNotification.FILE_DOWNLOAD_ERROR -> NotificationTypeWarning
            GlobalNotification.COULD_NOT_OPEN_WEB_BROWSER_ERROR -> NotificationTypeInfo
            GlobalNotification.CHAT_CONNECTION_RESTORED -> NotificationTypeSuccess
            GlobalNotification.UNEXPECTED_ERROR -> NotificationTypeUnknown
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
