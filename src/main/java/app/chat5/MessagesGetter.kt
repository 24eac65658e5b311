/*
 * Returns the chat processor's messages, typed only as Any for callers.
 */
package app.chat5

class MessagesGetter(val viewModel: ChatViewModel) : Function0<Any?> {
    override fun invoke(): Any? {
        return viewModel.chatProcessor.messages
    }
}
