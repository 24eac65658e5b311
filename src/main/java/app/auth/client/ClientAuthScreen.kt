/*
 * Shows the client sign-in flow as one screen whose visible step follows the view model's state.
 * The route collects that state and the navigation events, sending each event target to one of the
 * caller's navigation callbacks, and builds a step-dependent back handler. The private screen
 * slides between steps by ordinal and wraps the mobile and PIN steps in a shared scaffold. User
 * actions go back to the view model as ClientAuthEvent values through one callback.
 */
package app.auth.client

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.auth.ClientAuthEvent
import app.auth.ClientAuthState
import app.auth.ClientAuthStep
import app.auth.ClientLoginViewModel
import app.auth.NavigationEvent
import components.AuthStepScaffold
import components.AuthTopBar
import components.CollectAsEffect
import kotlinx.coroutines.flow.Flow

@Composable
fun ClientAuthScreenRoute(
    viewModel: ClientLoginViewModel,
    navigateLoggedIn: () -> Unit,
    navigateFromDeepLink: (String) -> Unit,
    navigateToContactUs: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Collection pauses while the lifecycle is below STARTED, so the state is not read while the
    // screen is in the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Each navigation event is turned into one of the three callbacks; the route does no
    // navigation itself.
    viewModel.navigationEvents.CollectAsEffect { event ->
        when (event) {
            is NavigationEvent.NavigationTarget.LoggedIn -> navigateLoggedIn()
            is NavigationEvent.NavigationTarget.DeepLink -> navigateFromDeepLink(event.url)
            is NavigationEvent.NavigationTarget.NavigateToContactUs -> navigateToContactUs()
        }
    }
    ClientAuthScreen(
        currentState = state,
        progressBarState = viewModel.progressBarState,
        onTriggerEvent = viewModel::onTriggerEvent,
        onBack = {
            when (state.currentStep) {
                // Back on the first step is ignored here, so nothing is sent to the view model.
                ClientAuthStep.Welcome -> {}
                // Both later steps send the same NavigateBack event; which step comes next is left
                // to the view model.
                ClientAuthStep.MobileInput -> {
                    viewModel.onTriggerEvent(ClientAuthEvent.NavigateBack)
                }
                ClientAuthStep.PinInput,
                -> {
                    viewModel.onTriggerEvent(ClientAuthEvent.NavigateBack)
                }
            }
        },
        modifier = modifier,
    )
}

@Composable
private fun ClientAuthScreen(
    currentState: ClientAuthState,
    progressBarState: Flow<Boolean>,
    onTriggerEvent: (ClientAuthEvent) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only currentStep is the target, so other state changes recompose the current step in place without
    // a slide.
    AnimatedContent(
        targetState = currentState.currentStep,
        transitionSpec = {
            // Slide forward when moving to a later step, backward otherwise.
            if (targetState.ordinal > initialState.ordinal) {
                // Forward: on a 1080 px wide screen, the new step starts at x = 1080 and moves
                // left to 0 while the old one leaves to x = -1080, both over 300 ms.
                slideInHorizontally(animationSpec = tween(durationMillis = 300)) { it } togetherWith
                    slideOutHorizontally(animationSpec = tween(durationMillis = 300)) { -it }
            } else {
                // Backward mirrors this: the new step enters from the left edge and the old one
                // exits to the right.
                slideInHorizontally(animationSpec = tween(durationMillis = 300)) { -it } togetherWith
                    slideOutHorizontally(animationSpec = tween(durationMillis = 300)) { it }
            }
        },
        label = "Client Auth Step Animation",
    ) { step ->
        when (step) {
            // The welcome step has no scaffold, so it shows no top bar, progress or continue
            // button, and no back arrow.
            ClientAuthStep.Welcome -> {
                Box(
                    modifier = modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    ClientWelcomeScreen(onTriggerEvent)
                }
            }
            ClientAuthStep.MobileInput,
            -> {
                // The continue button sends the same ContinueClicked event on every scaffolded
                // step; the view model decides what it means for the current step.
                AuthStepScaffold(
                    modifier = modifier,
                    progressBarState = progressBarState,
                    screenState = currentState.screenState,
                    onContinue = { onTriggerEvent(ClientAuthEvent.ContinueClicked) },
                    topBar = {
                        AuthTopBar(
                            onNavigationClick = onBack,
                            progress = currentState.screenState.progress,
                        )
                    },
                    content = {
                        ClientMobileInputScreen(currentState, onTriggerEvent)
                    },
                )
            }
            // This branch uses the same scaffold as the mobile step and differs only in its
            // content, so changes to the shared layout must be made in both branches.
            ClientAuthStep.PinInput,
            -> {
                AuthStepScaffold(
                    modifier = modifier,
                    progressBarState = progressBarState,
                    screenState = currentState.screenState,
                    onContinue = { onTriggerEvent(ClientAuthEvent.ContinueClicked) },
                    topBar = {
                        AuthTopBar(
                            onNavigationClick = onBack,
                            progress = currentState.screenState.progress,
                        )
                    },
                    content = {
                        ClientPinInputScreen(currentState, onTriggerEvent)
                    },
                )
            }
        }
    }
}
