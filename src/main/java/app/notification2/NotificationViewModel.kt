package app.notification2

import app.mvi.BaseViewModel
import app.model.Notification
import app.notification.DeleteAllNotificationsUseCase
import app.notification.DeleteNotificationUseCase
import app.notification.GetNotificationUseCase
import app.notification.GetNotificationsUseCase
import app.notification.MarkAllNotificationsReadUseCase
import app.notification.MarkNotificationReadUseCase
import app.state.LoginState
import co.touchlab.kermit.Logger

/**
 * ViewModel managing UI state and event handling for the notifications feature.
 * Provides state updates based on user interactions with notifications, including
 * fetching, marking as read, deleting, and navigating to notification details.
 *
 * The state of the UI is represented by [NotificationsState], which tracks:
 * - The list of notifications.
 * - The currently selected notification.
 * - The state of async operations.
 */
class NotificationViewModel(
    private val getAllNotificationsUseCase: GetNotificationsUseCase,
    private val markNotificationAsReadUseCase: MarkNotificationReadUseCase,
    private val markAllNotificationsAsReadUseCase: MarkAllNotificationsReadUseCase,
    private val getNotificationUseCase: GetNotificationUseCase,
    private val deleteNotificationUseCase: DeleteNotificationUseCase,
    private val deleteAllNotificationsUseCase: DeleteAllNotificationsUseCase
) : BaseViewModel<NotificationsState, NotificationAction, NavigationAction>() {
    override fun getInitialState(): NotificationsState = NotificationsState()

    /**
     * Every intent goes through handleEvent.
     */
    override fun render(intent: NotificationAction) {
        handleEvent(intent)
    }

    /**
     * Navigation to the detail screen only follows a successful mark-read; on error the user stays
     * with the error state.
     */
    private fun markNotificationAsRead(id: Long) {
        executeUseCase(
            useCase = markNotificationAsReadUseCase(id),
            onSuccess = { onNotificationMarkedRead(it, id) },
            onLoading = { onMarkReadError(it) }
        )
    }

    private fun onNotificationMarkedRead(input: Unit, id: Long) {
        // Updates the held list in place instead of reloading it from the use case.
        setState { markReadInState(id) }
        handleNavigation { NavigationAction.Destination.ToDetail(id) }
    }

    private fun NotificationsState.markReadInState(id: Long): NotificationsState =
        copy(
            notifications = notifications.map {
                // Every entry with a matching id is marked; if none matches, the list is returned
                // unchanged.
                if (it.id == id) it.copy(read = true) else it
            }
        )

    /**
     * Every progress state (loading, then idle) is written to progressBarState, so the latest
     * replaces any earlier one.
     */
    private fun onMarkReadError(error: LoginState) {
        setState { withErrorState(error) }
    }

    private fun NotificationsState.withErrorState(error: LoginState): NotificationsState =
        copy(progressBarState = error)

    /**
     * Only sets the selected notification; the list is left as it is.
     */
    private fun onNotificationLoaded(notification: Notification?) {
        Logger.d("Notification: $notification", tag = TAG)
        setState { withNotification(notification) }
    }

    private fun NotificationsState.withNotification(notification: Notification?): NotificationsState =
        copy(selectedNotification = notification)

    private fun onLoadError(error: LoginState) {
        setState { withLoadErrorState(error) }
    }

    private fun NotificationsState.withLoadErrorState(error: LoginState): NotificationsState =
        copy(progressBarState = error)

    private fun loadNotification(id: Long) {
        executeUseCase(
            useCase = getNotificationUseCase(id),
            onSuccess = { onNotificationLoaded(it) },
            onLoading = { onLoadError(it) }
        )
    }

    /**
     * Replaces the whole list; both the first load and a network retry call this.
     */
    private fun loadAllNotifications() {
        executeUseCase(
            useCase = getAllNotificationsUseCase(Unit),
            onSuccess = { onAllLoaded(it) },
            onLoading = { onAllLoadError(it) }
        )
    }

    private fun onAllLoaded(notifications: List<Notification>) {
        setState { withNotifications(notifications) }
    }

    private fun NotificationsState.withNotifications(notifications: List<Notification>): NotificationsState =
        copy(notifications = notifications)

    private fun onAllLoadError(error: LoginState) {
        setState { withErrorState(error) }
    }

    private fun markAllNotificationsAsRead() {
        executeUseCase(
            useCase = markAllNotificationsAsReadUseCase(Unit),
            onSuccess = { onAllMarkedRead(it) },
            onLoading = { onMarkAllError(it) }
        )
    }

    private fun onAllMarkedRead(input: Unit) {
        setState { markAllReadInState() }
    }

    /**
     * Marks every entry currently held, including ones the server may not have returned yet.
     */
    private fun NotificationsState.markAllReadInState(): NotificationsState =
        copy(notifications = notifications.map { it.copy(read = true) })

    private fun onMarkAllError(error: LoginState) {
        setState { withMarkAllErrorState(error) }
    }

    private fun NotificationsState.withMarkAllErrorState(error: LoginState): NotificationsState =
        copy(progressBarState = error)

    private fun deleteNotification(id: Long) {
        executeUseCase(
            useCase = deleteNotificationUseCase(id),
            onSuccess = { onNotificationDeleted(it) },
            onLoading = { onDeleteError(it) }
        )
    }

    /**
     * A single delete clears only the selection, leaves the list unchanged until the next load,
     * then navigates back.
     */
    private fun onNotificationDeleted(input: Unit) {
        setState { clearNotificationsState() }
        handleNavigation { NavigationAction.Destination.Back }
    }

    /**
     * Used after delete-all: empties both the list and the selection, with no navigation.
     */
    private fun NotificationsState.clearNotifications(): NotificationsState =
        copy(notifications = emptyList(), selectedNotification = null)

    private fun NotificationsState.clearNotificationsState(): NotificationsState =
        copy(selectedNotification = null)

    private fun deleteAllNotifications() {
        executeUseCase(
            useCase = deleteAllNotificationsUseCase(Unit),
            onSuccess = { onNotificationsCleared(it) },
            onLoading = { onDeleteAllError(it) }
        )
    }

    private fun onNotificationsCleared(input: Unit) {
        setState { clearNotifications() }
    }

    private fun onDeleteAllError(error: LoginState) {
        setState { withDeleteAllErrorState(error) }
    }

    private fun NotificationsState.withDeleteAllErrorState(error: LoginState): NotificationsState =
        copy(progressBarState = error)

    private fun onDeleteError(error: LoginState) {
        setState { withDeleteErrorState(error) }
    }

    private fun NotificationsState.withDeleteErrorState(error: LoginState): NotificationsState =
        copy(progressBarState = error)


    /**
     * Single entry point for every user or system action.
     */
    private fun handleEvent(event: NotificationAction) {
        Logger.d("Event triggered: $event", tag = TAG)
        // GetNotifications and OnNetworkRetry trigger the same full reload.
        when (event) {
            is NotificationAction.GetNotifications,
            is NotificationAction.OnNetworkRetry -> loadAllNotifications()

            is NotificationAction.OnNotificationClick -> markNotificationAsRead(event.value)
            is NotificationAction.MarkAllAsRead -> markAllNotificationsAsRead()
            is NotificationAction.GetNotification -> loadNotification(event.value)
            is NotificationAction.DeleteNotification -> deleteNotification(event.value)
            is NotificationAction.DeleteAllNotifications -> deleteAllNotifications()
            is NotificationAction.DismissError -> Unit
        }
    }

    companion object {
        private const val TAG = "NotificationVM"
    }
}
