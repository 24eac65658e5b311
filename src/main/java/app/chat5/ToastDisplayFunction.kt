package app.chat5

import android.widget.Toast

internal class ToastDisplayFunction(private val receiver: ChatFragment) : (ChatViewModel.ToastType) -> Unit {
    override fun invoke(p1: ChatViewModel.ToastType) {
        // ERROR shows the generic error, TOO_LARGE_ATTACHMENT_FILE the size limit's text. The
        // fragment must be attached, because requireActivity throws otherwise.
        val text = when(p1) {
            ChatViewModel.ToastType.ERROR -> receiver.chatStrings.value.texts().errorMessage
            ChatViewModel.ToastType.TOO_LARGE_ATTACHMENT_FILE -> receiver.chatStrings.value.texts().attachmentFileMaxSizeExceededErrorMessage
        }
        Toast.makeText(
            receiver.requireActivity(),
            text,
            Toast.LENGTH_SHORT
        ).show()
    }
}
