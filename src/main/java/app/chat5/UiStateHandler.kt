/*
 * Renders the notification bar state in the fragment. Hidden hides the notification view, and
 * Visible shows its notification.
 */
package app.chat5

import app.ui.setVisibleOrGone

internal class UiStateHandler(val fragment: ChatFragment) : Function1<NotificationBarState, Unit> {
    override fun invoke(state: NotificationBarState) {
        if(state == NotificationBarState.Hidden) {
            fragment.binding.notification.setVisibleOrGone(false)
        } else if(state is Visible) {
            fragment.binding.notification.showNotification(state.notification)
        }
    }
}
