package app.priledex

import androidx.lifecycle.viewModelScope
import app.chat2.ChatConfig
import app.mvi.BaseViewModel
import app.session2.SyncUsernameUseCase
import contract.LoginState
import contract.ViewEvent
import kotlinx.coroutines.launch
import logging.LogLevel
import logging.Logger2

class ChatViewModel(
    private val getChatConfigUseCase: SyncUsernameUseCase,
) : BaseViewModel() {
    override val initialState: ChatState
        get() = ChatState()

    /**
     * Any event that is not a ChatEvent fails the cast and throws.
     */
    override fun render(e: ViewEvent) = onChatEvent(e as ChatEvent)

    fun onChatEvent(event: ChatEvent) {
        val logger = Logger2
        val message = "Chat event: $event"
        // The event is logged only when Debug severity is enabled.
        if (logger.config.minSeverity <= LogLevel.Debug) {
            logger.processLog(LogLevel.Debug, "ChatVM", null, message)
        }

        when (event) {
            is ChatEvent.Load -> loadChatConfig()
            is ChatEvent.Back -> onBackPressed()
        }
    }

    private fun onBackPressed() = sendUseCase { backDestination() }

    private fun backDestination(): ScreenEvent = ScreenEvent.Navigation.Back

    private fun loadChatConfig() {
        // Progress returns to Initial before each load starts.
        reduce { copy(progressBarState = LoginState.Initial) }

        getChatConfigUseCase.invokeFlow(Unit)
            .executeUseCase(
                ::onConfigLoaded,
                onFailure = ::onLoadError,
                // Progress updates from the use case are ignored
                onLoading = { },
            )
    }

    private fun onConfigLoaded(config: ChatConfig) {
        // The user and token are stored in state before chat initialization begins.
        reduce {
            copy(
                userId = config.userId,
                token = config.token,
            )
        }

        viewModelScope.launch {
            try {
                initializePriledex(config)
            } finally {
                // The finally block sets progress to Idle even when initializePriledex throws or the
                // coroutine is cancelled.
                reduce { copy(progressBarState = LoginState.Idle) }
            }
        }
    }

    /**
     * A failed load also ends with progress at Idle.
     */
    private fun onLoadError() = reduce { copy(progressBarState = LoginState.Idle) }
}
