package app.chat5

class ChatProcessorGetter(val viewModel: ChatViewModel) : Function0<Any?> {
    override fun invoke(): Any? {
        // Returned untyped; the caller has to cast it to the expected list type.
        val messages = this.viewModel.chatProcessor.messages
        return messages
    }
}
