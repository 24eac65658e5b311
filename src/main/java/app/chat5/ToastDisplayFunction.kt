package app.chat5

import android.widget.Toast

internal class ToastDisplayFunction(private val fragment: ChatFragment) : (ChatViewModel.ToastType) -> Unit {
    override fun invoke(toastType: ChatViewModel.ToastType) {
        // ERROR shows the generic error, TOO_LARGE_ATTACHMENT_FILE the size limit's text. The
        // fragment must be attached, because requireActivity throws otherwise.
        val text = when(toastType) {
            ChatViewModel.ToastType.ERROR -> fragment.chatStrings.value.texts().errorMessage
            ChatViewModel.ToastType.TOO_LARGE_ATTACHMENT_FILE -> fragment.chatStrings.value.texts().attachmentFileMaxSizeExceededErrorMessage
        }
        Toast.makeText(
            fragment.requireActivity(),
            text,
            Toast.LENGTH_SHORT
        ).show()
    }
}
