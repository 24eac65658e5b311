/*
 * Turns NotificationsEvent intents into use-case runs and folds their results into
 * NotificationsState through copy-returning extensions. render forwards each intent to
 * handleEvent, which picks one operation. Each operation calls executeUseCase with an onLoading
 * callback and an onSuccess callback: onLoading writes the LoginState into progressBarState, and
 * onSuccess replaces the state with a modified copy. Every operation shares the single
 * progressBarState field, so whichever operation reports last decides what the progress bar shows.
 * Marking one notification read and deleting one notification also emit a NavigationAction after
 * their state update.
 */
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
) : BaseViewModel<NotificationsState, NotificationsEvent, NavigationAction>() {
    /**
     * Starts from a default NotificationsState; nothing is loaded until a GetNotifications or
     * OnNetworkRetry event arrives.
     */
    override fun getInitialState(): NotificationsState = NotificationsState()

    /**
     * Only delegates, so all event routing lives in handleEvent.
     */
    override fun render(intent: NotificationsEvent) {
        handleEvent(intent)
    }

    /**
     * The local read flag and the navigation to the detail screen both happen only inside
     * onSuccess, never before the use case reports success.
     */
    private fun markNotificationAsRead(id: Long) {
        executeUseCase(
            useCase = markNotificationAsReadUseCase(id),
            onSuccess = { onNotificationMarkedRead(it, id) },
            onLoading = { onMarkReadProgress(it) }
        )
    }

    private fun onNotificationMarkedRead(input: Unit, id: Long) {
        // State is updated before navigation, so the list already shows the item as read when
        // ToDetail(id) is emitted.
        setState { markReadInState(id) }
        handleNavigation { NavigationAction.Destination.ToDetail(id) }
    }

    private fun NotificationsState.markReadInState(id: Long): NotificationsState =
        copy(
            notifications = notifications.map {
                // Matches by id: with ids 1, 2, 3 and id 2, only the second item gets read = true;
                // an id not in the list leaves every item unchanged, and repeated ids would all be
                // marked.
                if (it.id == id) it.copy(read = true) else it
            }
        )

    /**
     * Every progress state (loading, then idle) is written to progressBarState, so the latest
     * replaces any earlier one.
     */
    private fun onMarkReadProgress(progress: LoginState) {
        setState { withProgressState(progress) }
    }

    private fun NotificationsState.withProgressState(progress: LoginState): NotificationsState =
        copy(progressBarState = progress)

    /**
     * A null result is stored as is, which clears selectedNotification instead of keeping the
     * previous one.
     */
    private fun onNotificationLoaded(notification: Notification?) {
        Logger.d("Notification: $notification", tag = TAG)
        setState { withNotification(notification) }
    }

    private fun NotificationsState.withNotification(notification: Notification?): NotificationsState =
        copy(selectedNotification = notification)

    private fun onLoadProgress(progress: LoginState) {
        setState { withLoadProgressState(progress) }
    }

    private fun NotificationsState.withLoadProgressState(progress: LoginState): NotificationsState =
        copy(progressBarState = progress)

    /**
     * Fills only selectedNotification; the notifications list is left as it was.
     */
    private fun loadNotification(id: Long) {
        executeUseCase(
            useCase = getNotificationUseCase(id),
            onSuccess = { onNotificationLoaded(it) },
            onLoading = { onLoadProgress(it) }
        )
    }

    /**
     * GetNotifications and OnNetworkRetry both land here, so a retry reruns the full list fetch.
     */
    private fun loadAllNotifications() {
        executeUseCase(
            useCase = getAllNotificationsUseCase(Unit),
            onSuccess = { onAllLoaded(it) },
            onLoading = { onAllLoadProgress(it) }
        )
    }

    private fun onAllLoaded(notifications: List<Notification>) {
        // Replaces the whole list rather than merging, so items missing from the new result
        // disappear and read flags set locally are overwritten.
        setState { withNotifications(notifications) }
    }

    private fun NotificationsState.withNotifications(notifications: List<Notification>): NotificationsState =
        copy(notifications = notifications)

    private fun onAllLoadProgress(progress: LoginState) {
        // Uses the same progress helper as mark-read, since both write the one progressBarState
        // field.
        setState { withProgressState(progress) }
    }

    /**
     * On success, every item in the local list gets read = true regardless of id; an empty list
     * stays empty.
     */
    private fun markAllNotificationsAsRead() {
        executeUseCase(
            useCase = markAllNotificationsAsReadUseCase(Unit),
            onSuccess = { onAllMarkedRead(it) },
            onLoading = { onMarkAllProgress(it) }
        )
    }

    private fun onAllMarkedRead(input: Unit) {
        setState { markAllReadInState() }
    }

    private fun NotificationsState.markAllReadInState(): NotificationsState =
        copy(notifications = notifications.map { it.copy(read = true) })

    private fun onMarkAllProgress(progress: LoginState) {
        setState { withMarkAllProgressState(progress) }
    }

    private fun NotificationsState.withMarkAllProgressState(progress: LoginState): NotificationsState =
        copy(progressBarState = progress)

    /**
     * On success, the selection is cleared and Back is emitted; progress goes to progressBarState
     * like every other operation.
     */
    private fun deleteNotification(id: Long) {
        executeUseCase(
            useCase = deleteNotificationUseCase(id),
            onSuccess = { onNotificationDeleted(it) },
            onLoading = { onDeleteProgress(it) }
        )
    }

    private fun onNotificationDeleted(input: Unit) {
        // The selection is cleared before Back is emitted, so the state no longer holds the
        // selected notification when navigation happens.
        setState { clearSelection() }
        handleNavigation { NavigationAction.Destination.Back }
    }

    /**
     * Empties both the list and the selection; it is called only after delete-all succeeds.
     */
    private fun NotificationsState.clearNotifications(): NotificationsState =
        copy(notifications = emptyList(), selectedNotification = null)

    private fun NotificationsState.clearSelection(): NotificationsState =
        copy(selectedNotification = null)

    /**
     * On success, the state is left with an empty list and no selection.
     */
    private fun deleteAllNotifications() {
        executeUseCase(
            useCase = deleteAllNotificationsUseCase(Unit),
            onSuccess = { onNotificationsCleared(it) },
            onLoading = { onDeleteAllProgress(it) }
        )
    }

    private fun onNotificationsCleared(input: Unit) {
        setState { clearNotifications() }
    }

    private fun onDeleteAllProgress(progress: LoginState) {
        setState { withDeleteAllProgressState(progress) }
    }

    private fun NotificationsState.withDeleteAllProgressState(progress: LoginState): NotificationsState =
        copy(progressBarState = progress)

    private fun onDeleteProgress(progress: LoginState) {
        setState { withDeleteProgressState(progress) }
    }

    private fun NotificationsState.withDeleteProgressState(progress: LoginState): NotificationsState =
        copy(progressBarState = progress)


    /**
     * Single entry point for every user or system action.
     */
    private fun handleEvent(event: NotificationsEvent) {
        Logger.d("Event triggered: $event", tag = TAG)
        // Events that carry an id pass it straight to their operation.
        when (event) {
            is NotificationsEvent.GetNotifications,
            is NotificationsEvent.OnNetworkRetry -> loadAllNotifications()

            is NotificationsEvent.OnNotificationClick -> markNotificationAsRead(event.id)
            is NotificationsEvent.MarkAllAsRead -> markAllNotificationsAsRead()
            is NotificationsEvent.GetNotification -> loadNotification(event.id)
            is NotificationsEvent.DeleteNotification -> deleteNotification(event.id)
            is NotificationsEvent.DeleteAllNotifications -> deleteAllNotifications()
            is NotificationsEvent.DismissError -> Unit
        }
    }

    /**
     * TAG labels both Logger.d calls in this class.
     */
    companion object {
        private const val TAG = "NotificationVM"
    }
}
