package app.notification

import app.data.NotificationRepository
import app.model.Notification
import app.state.LoginState
import app.state.Result
import app.usecase.BaseFlowUseCase

class GetNotificationsUseCase(
    private val notificationRepository: NotificationRepository
) : BaseFlowUseCase<Unit, Result<List<Notification>>>() {

    override val loadingState: LoginState = LoginState.Reading

    /**
     * Returns the repository's Result unchanged, so its failures reach callers unwrapped.
     */
    override suspend fun execute(params: Unit) =
        notificationRepository.loadAll()
}
