package app.notification2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.NotificationRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * ViewModel exposing the flow from [NotificationRepository.getNotifications]
 * as a [StateFlow] using [stateIn].
 *
 * The upstream flow stays active for 10 seconds after the last subscriber is gone, and
 * the initial value is 0 until real data is received.
 *
 * @property unreadCount The unread count exposed to the UI via [StateFlow]
 */
class NotificationFlowViewModel(notificationRepository: NotificationRepository): ViewModel() {
    /**
     * The last value is kept while upstream is stopped; subscribers see 0 only until the
     * repository first emits.
     */
    val unreadCount: StateFlow<Long> =
        notificationRepository.getNotifications().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(10000L),
        initialValue = 0L
    )
}
