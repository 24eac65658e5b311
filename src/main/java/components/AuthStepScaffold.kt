/*
 * Lays out one step of the sign-in flow: a Scaffold with the caller's top bar, then the step's
 * content, an optional error line and an optional log in button. AuthScreenState holds what the
 * caller decides for each step. The button's loading spinner comes from a separate Flow<Boolean>,
 * which the scaffold collects itself. CollectAsEffect lets a screen handle one-off events from a
 * flow through ActionHandler.
 */
package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.resources.CommonStrings
import app.resources.logIn
import app.screen.ActionHandler
import org.jetbrains.compose.resources.stringResource
import theme.screenHorizontalPadding
import ui.button.PrimaryButton
import kotlinx.coroutines.flow.Flow

/** What the step scaffold shows besides the step: top bar progress, the log in button, an error. */
data class AuthScreenState(
    val progress: Float,
    val showContinue: Boolean = false,
    val canContinue: Boolean = false,
    val error: String? = null,
)

@Composable
fun AuthStepScaffold(
    progressBarState: Flow<Boolean>,
    screenState: AuthScreenState,
    onContinue: () -> Unit,
    topBar: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    /**
     * Starts at false, so the button shows no spinner until the flow emits.
     */
    val loading by progressBarState.collectAsStateWithLifecycle(false)
    Scaffold(modifier = modifier, topBar = topBar) { padding ->
        Column(Modifier.padding(padding).padding(horizontal = screenHorizontalPadding).fillMaxSize()) {
            // weight(1f) gives the content all the height that the error and the button leave,
            // which keeps those two at the bottom.
            Box(Modifier.weight(1f)) { content() }
            // With a null error, no text is added and no space is reserved for it.
            screenState.error?.let {
                Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.testTag("authError"))
            }
            // With showContinue false the button is not shown at all. With canContinue false it is
            // shown but disabled.
            if (screenState.showContinue) {
                PrimaryButton(
                    text = stringResource(CommonStrings.logIn),
                    onClick = onContinue,
                    isLoading = loading,
                    enabled = screenState.canContinue,
                )
            }
        }
    }
}

/** Collects the flow while the screen is started (ActionHandler). */
@Composable
fun <T> Flow<T>.CollectAsEffect(onEach: suspend (T) -> Unit) = ActionHandler(this, onEach)
