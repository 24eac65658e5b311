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
 * downloadJob.
 */
class FileStateCollector(private val viewModel: ChatViewModel) : suspend (ColorType) -> Unit {
    override suspend fun invoke(value: ColorType) {
        val model: NotificationModel = when (value) {
            ColorType.OFFILINE -> NotificationTypeOffline
            ColorType.RETRY -> NotificationTypeRetry
            ColorType.UPDATE -> NotificationTypeUpdate
            ColorType.WARNING -> NotificationTypeWarning
            ColorType.INFO -> NotificationTypeInfo
            ColorType.SUCCESS -> NotificationTypeSuccess
            ColorType.UNKNOWN -> NotificationTypeUnknown
        }

        // Cancel the previous job first, so it cannot outlive the notification this value
        // replaces.
        viewModel.downloadJob?.cancel()

        viewModel.state.value = Visible(model)

        // Only success-level notifications start a job, which hides the bar after a while;
        // ResetStateAction or the next value cancels it.
        if (model.level == NotificationLevel.SUCCESS) {
            viewModel.downloadJob = viewModel.launchWithProgress(action = ResetStateCoroutine(viewModel))
        }
    }
}
