/*
 * Hides the notification bar at once and cancels any pending hide job, so that job cannot act
 * after the reset.
 */
package app.chat5

internal class ResetStateAction(private val fragment: ChatFragment) : () -> Unit {
    override fun invoke() {
        val vm = fragment.viewModelLazy.value
        vm.updateLastActiveTime()
        vm.hideNotificationJob?.cancel()
        vm.state.value = NotificationBarState.Hidden
    }
}
