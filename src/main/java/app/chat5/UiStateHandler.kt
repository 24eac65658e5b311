package app.chat5

import app.ui.setVisibleOrGone

class UiStateHandler(val fragment: ChatFragment) : Function1<NotificationBarState, Unit> {
    override fun invoke(state: NotificationBarState) {
        val chatFragment = this.fragment
        // Any state other than these two is ignored. The binding must be present.
        if(state == NotificationHidden) {
            chatFragment.binding!!.notification.setVisibleOrGone(false)
        } else if(state is NotificationVisible) {
            chatFragment.binding!!.notification.show(state.notification)
        }
    }
}
