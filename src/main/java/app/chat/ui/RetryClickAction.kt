/*
 * Pairs a message with a callback that takes a message, giving a no-argument listener that passes
 * that message on each call.
 */
package app.chat.ui

import chat.message.ChatMessage

internal class RetryClickAction(
    private val action: (ChatMessage) -> Unit,
    private val item: ChatMessage
) : () -> Unit {

    override fun invoke() {
        action(item)
    }
}
