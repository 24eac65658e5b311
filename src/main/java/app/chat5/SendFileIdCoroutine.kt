package app.chat5

import kotlinx.coroutines.CoroutineScope

class SendFileIdCoroutine(
    private val viewModel: ChatViewModel,
    private val fileId: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until sendFileIdUseCase returns for the file id given at construction.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateMessagePreviewUseCase(fileId)
    }
}
