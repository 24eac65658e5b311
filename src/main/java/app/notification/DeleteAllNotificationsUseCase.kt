/*
 * Deletes every stored notification through the repository under the Mutation loading state, then
 * reports a fixed success text.
 */
package app.notification

import app.data.NotificationRepository
import app.state.LoginState
import app.state.Message
import app.state.Result
import app.usecase.BaseFlowUseCase

class DeleteAllNotificationsUseCase(
    private val notificationRepository: NotificationRepository
) : BaseFlowUseCase<Unit, Unit>() {

    override val loadingState: LoginState = LoginState.Mutation

    override suspend fun execute(params: Unit) {
        notificationRepository.deleteAll()
    }

    /**
     * The text is a constant and does not depend on what deleteAll returned.
     */
    override suspend fun awaitResult(): Result<Message> =
        Result.Success(Message.Text("All notifications deleted"))
}
