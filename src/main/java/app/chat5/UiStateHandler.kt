package app.chat5

import app.ui.setVisibleOrGone

internal class UiStateHandler(val fragment: ChatFragment) : Function1<NotificationBarState, Unit> {
    override fun invoke(state: NotificationBarState) {
        val chatFragment = this.fragment
        // Any state other than these two is ignored. The binding must be present.
        if(state == NotificationBarState.Hidden) {
            chatFragment.binding!!.notification.setVisibleOrGone(false)
        } else if(state is Visible) {
            chatFragment.binding!!.notification.showNotification(state.notification)
        }
    }
}
