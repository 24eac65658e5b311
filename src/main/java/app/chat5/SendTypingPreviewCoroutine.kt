package app.chat5

import kotlinx.coroutines.CoroutineScope

class SendTypingPreviewCoroutine(
    private val viewModel: ChatViewModel,
    private val text: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until updateMessagePreviewUseCase returns for the text given at construction.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateMessagePreviewUseCase(text)
    }
}
