/*
 * Compose UI for the chat screen. The route collects the view model's state, wires back navigation
 * and passes events into a scaffold that shows a top bar, errors and either a spinner or the chat
 * SDK's fragment. User actions become ChatEvent values sent to the view model's onTriggerEvent:
 * retry sends Load, and the top bar back action sends Back. Back requests from the view model's
 * navigation flow call onNavigateBack.
 */
package chat.screen

import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import app.chat.log.SdkFacade
import app.state.LoginState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.priledex.ChatEvent
import app.priledex.ChatState
import app.priledex.ChatViewModel
import app.priledex.ScreenEvent
import kotlinx.coroutines.flow.Flow
import app.screen.ActionHandler
import app.screen.DefaultScreenUI
import model.UIComponent
import ui.components.textBackTopBar

@Composable
private fun ChatScaffold(
    state: ChatState,
    onEvent: (ChatEvent) -> Unit,
    errors: Flow<UIComponent>,
    modifier: Modifier = Modifier,
) {
    DefaultScreenUI(
        modifier = modifier,
        uiComponents = errors,
        horizontalPadding = 0.dp,
        onRetry = {
            emitLoadEvent(onEvent)
        },
        topBar = {
            textBackTopBar(
                onAction = {
                    emitBackEvent(onEvent)
                },
                isLoading = state.progressBarState.isLoading,
            )
        },
        content = {
            ChatMainContent(state = state)
        },
    )
}

private fun emitLoadEvent(onEvent: (ChatEvent) -> Unit) {
    onEvent(ChatEvent.Load)
}

private fun emitBackEvent(onEvent: (ChatEvent) -> Unit) {
    onEvent(ChatEvent.Back)
}

@Composable
private fun ChatMainContent(state: ChatState, modifier: Modifier = Modifier) {
    // The spinner shows only in the Loading state; once the SDK is set up its chat fragment fills the
    // content area.
    if (state.progressBarState == LoginState.Loading) {

        LoadingItem(modifier = modifier)

    } else if (state.chatReady) {
        // This branch is reached only when the state is not Loading. If chatReady is also false,
        // the content area is left empty.
        ChatFragmentHost(modifier = modifier)
    }
}

@Composable
private fun LoadingItem(modifier: Modifier = Modifier) = CircularProgressIndicator(modifier = modifier)

/** The SDK's chat fragment, added to the activity's FragmentManager in a container view and removed when this leaves. */
@Composable
private fun ChatFragmentHost(modifier: Modifier = Modifier) {
    // The cast requires the composition's context to be a FragmentActivity; any other context
    // throws ClassCastException here.
    val fragmentManager = (LocalContext.current as FragmentActivity).supportFragmentManager
    // Remembering the id keeps it stable across recompositions, so the fragment transaction
    // targets the same container view that the factory created.
    val containerId = remember { View.generateViewId() }
    // Remembering keeps one fragment instance while this stays in the composition, so
    // recompositions do not create new fragments.
    val fragment = remember { SdkFacade.createFragment() }
    AndroidView(
        factory = { context -> FragmentContainerView(context).apply { id = containerId } },
        modifier = modifier.fillMaxSize(),
    )
    DisposableEffect(fragment) {
        fragmentManager.commit { replace(containerId, fragment) }
        // Removal is skipped once the FragmentManager has saved its state, because committing a
        // transaction after that throws IllegalStateException.
        onDispose { if (!fragmentManager.isStateSaved) fragmentManager.commit { remove(fragment) } }
    }
}

@Composable
fun ChatScreenRoute(
    viewModel: ChatViewModel,
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Collection follows the lifecycle, so state updates arrive only while the screen is at least
    // started.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // The system back gesture calls onNavigateBack directly without sending Back, unlike the top bar
    // back action.
    BackHandler {
        onNavigateBack()
    }

    // Navigation requests coming from the view model
    ActionHandler(viewModel.navigation) { event ->
        when (event) {
            is ScreenEvent.Navigation.Back -> onNavigateBack()
        }
    }

    ChatScaffold(
        state = state,
        onEvent = viewModel::onTriggerEvent,
        errors = viewModel.errors,
        modifier = modifier,
    )

}
