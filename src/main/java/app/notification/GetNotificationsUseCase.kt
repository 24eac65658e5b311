package app.notification

import app.data.NotificationRepository
import app.model.Notification
import app.state.LoginState
import app.usecase.BaseFlowUseCase

class GetNotificationsUseCase(
    private val notificationRepository: NotificationRepository
) : BaseFlowUseCase<Unit, List<Notification>>() {

    override val loadingState: LoginState = LoginState.Reading

    /**
     * Returns the repository's list unchanged; its failures reach callers as the base's Failure.
     */
    override suspend fun execute(params: Unit) =
        notificationRepository.loadAll()
}
