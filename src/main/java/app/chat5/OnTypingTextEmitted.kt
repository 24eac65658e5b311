package app.chat5

import app.ui3.launchWithProgress

class OnTypingTextEmitted(private val viewModel: ChatViewModel) : suspend (String) -> Unit {
    override suspend fun invoke(text: String) {
        // Unlike SendTypingPreviewCoroutine, the send is wrapped in launchWithProgress.
        viewModel.launchWithProgress {
            viewModel.updateMessagePreviewUseCase(text)
        }
    }
}
