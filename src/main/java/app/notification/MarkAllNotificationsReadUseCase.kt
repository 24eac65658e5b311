/*
 * Marks every notification as read through the repository under the Mutation loading state, then
 * reports a fixed confirmation text.
 */
package app.notification

import app.data.NotificationRepository
import app.state.LoginState
import app.state.Message
import app.state.Result
import app.usecase.BaseFlowUseCase

class MarkAllNotificationsReadUseCase(
    private val notificationRepository: NotificationRepository
) : BaseFlowUseCase<Unit, Unit>() {

    override val loadingState: LoginState = LoginState.Mutation

    override suspend fun execute(params: Unit) {
        notificationRepository.markAllAsRead()
    }

    /**
     * Returns the same constant message on every run, whatever markAllAsRead did.
     */
    override suspend fun awaitResult(): Result<Message> =
        Result.Success(Message.Text("All notifications marked as read"))
}
