/*
 * Handles a tap on a message's action button according to the button's type, and each branch first
 * updates the view model's last active time. A call button sends a PhoneApp event with its number.
 * A ButtonItem sends its id and caption through chatProcessor. A URL button goes to
 * urlClickNotifier as an inline-text click. A button of any other type passes through the when
 * without effect.
 */
package app.chat5

import app.chat.model.ActionButtonModel
import app.chat.model.ButtonItem
import app.chat.model.CallActionButton
import app.chat.model.UrlActionButton
import chat.message.ChatMessage
import notifier.LinkSource
import notifier.UrlClickData
import app.ui3.launchWithProgress

internal class OnActionButtonClick(private val fragment: ChatFragment) : (ChatMessage, ActionButtonModel) -> Unit {
    override fun invoke(item: ChatMessage, button: ActionButtonModel) {
        when (button) {
            is CallActionButton -> {
                val vm = fragment.viewModelLazy.value
                val phone = button.phoneNumber
                vm.updateLastActiveTime()
                // trySend does not suspend; if the events channel cannot take the event, it is
                // dropped.
                vm.events.trySend(PhoneApp(phone))
            }
            is ButtonItem -> {
                val vm = fragment.viewModelLazy.value
                val payload = button.buttonId
                val caption = button.caption
                vm.updateLastActiveTime()
                // The send runs in a coroutine started by launchWithProgress, so invoke returns
                // before the message goes out.
                vm.launchWithProgress { vm.chatProcessor.sendButtonMessage(payload, caption) }
            }
            is UrlActionButton -> {
                val vm = fragment.viewModelLazy.value
                vm.updateLastActiveTime()
                // Url buttons are not opened here; the click reaches UrlClicksSource's flow.
                val data = UrlClickData(button.url, LinkSource.InlineText)
                vm.urlClickNotifier.notifyUrlClicked(data)
            }
        }
    }
}
