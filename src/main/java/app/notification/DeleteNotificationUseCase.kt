/*
 * Deletes one notification through the repository under the Mutation loading state, then reports a
 * fixed success text.
 */
package app.notification

import app.data.NotificationRepository
import app.state.LoginState
import app.state.Message
import app.state.Result
import app.usecase.BaseFlowUseCase

class DeleteNotificationUseCase(
    private val notificationRepository: NotificationRepository
) : BaseFlowUseCase<Long, Unit>() {

    override val loadingState: LoginState = LoginState.Mutation

    /**
     * params is the notification id and goes to deleteById unchanged.
     */
    override suspend fun execute(params: Long) {
        notificationRepository.deleteById(params)
    }

    override suspend fun awaitResult(): Result<Message> =
        Result.Success(Message.Text("Notification deleted"))
}
