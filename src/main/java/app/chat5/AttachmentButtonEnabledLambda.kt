/*
 * Passes the given flag to the attachment button's enabled state on the fragment's chat input.
 */
package app.chat5

internal class AttachmentButtonEnabledLambda(val fragment: ChatFragment) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        val chatInput = fragment.binding?.chatInput
        chatInput?.attachmentButtonEnabled = enabled
    }
}
