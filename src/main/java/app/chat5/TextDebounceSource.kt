/*
 * Debounces typingChannel by 200 ms, so only the latest text after 200 ms without a new emission
 * passes through.
 */
package app.chat5

import kotlinx.coroutines.flow.debounce

class TextDebounceSource(private val viewModel: ChatViewModel) : () -> kotlinx.coroutines.flow.Flow<String?> {
    override fun invoke(): kotlinx.coroutines.flow.Flow<String?> = viewModel.typingChannel.debounce(200L)
}
