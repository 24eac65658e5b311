package app.chat5

import app.ui3.launchWithProgress

class OnFileIdEmitted(private val viewModel: ChatViewModel) : suspend (String) -> Unit {
    override suspend fun invoke(fileId: String) {
        // Unlike SendFileIdCoroutine, the send is wrapped in launchWithProgress.
        viewModel.launchWithProgress {
            viewModel.updateMessagePreviewUseCase(fileId)
        }
    }
}
