/*
 * Fetches one notification by its id from the repository under the Reading loading state,
 * returning the repository's value as this use case's output.
 */
package app.notification

import app.data.NotificationRepository
import app.model.Notification
import app.state.LoginState
import app.usecase.BaseFlowUseCase

class GetNotificationUseCase(
    private val notificationRepository: NotificationRepository
) : BaseFlowUseCase<Long, Notification?>() {

    override val loadingState: LoginState = LoginState.Reading

    /**
     * The Notification is nullable; callers must handle null.
     */
    override suspend fun execute(params: Long) =
        notificationRepository.loadById(params)
}
