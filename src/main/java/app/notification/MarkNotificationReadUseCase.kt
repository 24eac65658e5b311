/*
 * Marks one notification read by id through the repository under the Marking state, overriding no
 * awaitResult unlike the other mutation use cases.
 */
package app.notification

import app.data.NotificationRepository
import app.state.LoginState
import app.usecase.BaseFlowUseCase

class MarkNotificationReadUseCase(
    private val notificationRepository: NotificationRepository
) : BaseFlowUseCase<Long, Unit>() {

    override val loadingState: LoginState = LoginState.Marking

    override suspend fun execute(id: Long) {
        notificationRepository.markAsRead(id)
    }
}
