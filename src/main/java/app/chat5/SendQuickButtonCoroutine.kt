/*
 * Coroutine body that sends a button message through chatProcessor with the key and caption fixed
 * at construction.
 */
package app.chat5

import kotlinx.coroutines.CoroutineScope

class SendQuickButtonCoroutine(
    private val viewModel: ChatViewModel,
    private val key: String,
    private val caption: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.chatProcessor.sendButtonMessage(key, caption)
    }
}
