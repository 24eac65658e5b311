package app.chat5

import android.widget.Toast

internal class ToastDisplayFunction(private val receiver: ChatFragment) : (ChatViewModel.ToastType) -> Unit {
    override fun invoke(p1: ChatViewModel.ToastType) {
        // ERROR is the only type handled here. The fragment must be attached, because
        // requireActivity throws otherwise.
        when(p1) {
            ChatViewModel.ToastType.ERROR, ChatViewModel.ToastType.TOO_LARGE_ATTACHMENT_FILE -> {
                Toast.makeText(
                    receiver.requireActivity(),
                    receiver.chatStrings.value.texts().errorMessage,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
