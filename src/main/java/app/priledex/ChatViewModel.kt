/*
 * Turns chat events into state changes and navigation. Load resets progress, fetches configuration
 * through a use case, stores the user id and token, then initializes the chat in a coroutine. Back
 * emits a back navigation target. Progress ends at Idle on a load error and after initialization
 * finishes or throws.
 */
package app.priledex

import androidx.lifecycle.viewModelScope
import app.chat2.ChatConfig
import app.mvi.BaseViewModel
import app.session2.SyncUsernameUseCase
import app.state.LoginState
import co.touchlab.kermit.Logger
import kotlinx.coroutines.launch

class ChatViewModel(
    private val getChatConfigUseCase: SyncUsernameUseCase,
) : BaseViewModel<ChatState, ChatEvent, ScreenEvent>() {
    override fun getInitialState(): ChatState = ChatState()

    /**
     * Events from BaseViewModel arrive here and are logged and dispatched in onChatEvent.
     */
    override fun render(event: ChatEvent) = onChatEvent(event)

    fun onChatEvent(event: ChatEvent) {
        Logger.d("ChatVM") { "Chat event: $event" }

        when (event) {
            is ChatEvent.Load -> loadChatConfig()
            is ChatEvent.Back -> onBackPressed()
        }
    }

    private fun onBackPressed() = sendNavigation { backDestination() }

    private fun backDestination(): ScreenEvent = ScreenEvent.Navigation.Back

    private fun loadChatConfig() {
        // Every load restarts at Initial until the success or error path sets Idle.
        setState { copy(progressBarState = LoginState.Initial) }

        executeUseCase(
                getChatConfigUseCase.invokeFlow(Unit),
                ::onConfigLoaded,
                onError = { onLoadError() },
                // Progress updates from the use case are ignored
                onLoading = { },
            )
    }

    /**
     * Credentials are stored before initialization, so they stay in state even if
     * initializePriledex fails.
     */
    private fun onConfigLoaded(config: ChatConfig) {
        setState {
            copy(
                userId = config.userId,
                token = config.token,
            )
        }

        viewModelScope.launch {
            try {
                initializePriledex(config)
                // Reached only when initializePriledex returns normally; an exception leaves
                // chatReady false.
                setState { copy(chatReady = true) }
            } finally {
                // The finally block sets progress to Idle even when initializePriledex throws or the
                // coroutine is cancelled.
                setState { copy(progressBarState = LoginState.Idle) }
            }
        }
    }

    /**
     * The error path changes progress only; chatReady and any earlier credentials are kept.
     */
    private fun onLoadError() = setState { copy(progressBarState = LoginState.Idle) }
}
