/*
 * Exposes the notifier's notifications to callers, typed only as Any.
 */
package app.chat5

class NotificationStateProvider(private val viewModel: ChatViewModel) : () -> Any {
    override fun invoke() = viewModel.globalNotificationNotifier.notifications
}
