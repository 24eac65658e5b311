package chat.screen

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.priledex.ChatEvent
import app.priledex.ChatState
import app.priledex.ChatViewModel
import app.priledex.ScreenEvent
import kotlinx.coroutines.flow.Flow
import app.screen.ActionHandler
import app.screen.DefaultScreenUi
import ui.components.UIComponent
import ui.components.textBackTopBar
import ui.state.ProgressBarState

@Composable
private fun ChatScaffold(
    state: ChatState,
    onEvent: (ChatEvent) -> Unit,
    errors: Flow<UIComponent>,
    modifier: Modifier = Modifier,
) {
    DefaultScreenUi(
        modifier = modifier,
        errors = errors,
        progressBarState = state.progressBarState,
        horizontalPadding = 0.dp,
        onTryAgain = {
            emitChatEvent(onEvent)
        },
        topBar = {
            textBackTopBar(
                onAction = {
                    emitClickEvent(onEvent)
                },
                isLoading = state.progressBarState.isLoading,
            )
        },
        content = {
            ChatMainContent(state = state)
        },
    )
}

private fun emitChatEvent(onEvent: (ChatEvent) -> Unit) {
    onEvent(ChatEvent.LoadEvent)
}

private fun emitClickEvent(onEvent: (ChatEvent) -> Unit) {
    onEvent(ChatEvent.BackEvent)
}

@Composable
private fun ChatMainContent(state: ChatState, modifier: Modifier = Modifier) {
    // Only the Loading state draws anything, so every other progress state leaves the content area
    // empty.
    if (state.progressBarState == ProgressBarState.Loading) {

        LoadingItem(modifier = modifier)

    }
}

@Composable
fun ChatRoute(
    viewModel: ChatViewModel,
    popUp: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Collection pauses while the lifecycle is below STARTED, so state shown after resuming is the
    // latest value.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // The system back gesture calls popUp directly without sending BackEvent, unlike the top bar
    // back action.
    BackHandler {
        popUp()
    }

    // Navigation requests coming from the view model
    ActionHandler(viewModel.events) { event ->
        when (event) {
            is ScreenEvent.Navigation.NavigationBack -> popUp()
        }
    }

    ChatScaffold(
        state = state,
        onEvent = viewModel::onTriggerEvent,
        errors = viewModel.errors,
        modifier = modifier,
    )

}
