/*
 * Shows the PIN step: a title, the PIN cells and a number keyboard. The screen builds the next PIN
 * string itself and sends it whole as a PinChanged event. The view model stores that string and
 * clears any error.
 */
package app.auth.client

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.auth.ClientAuthEvent
import app.auth.ClientAuthState
import app.state.LoginState
import app.resources.CommonStrings
import app.resources.enterPin
import app.ui.common.LargeSpacer
import app.ui.common.MediumSpacer
import app.ui.text.PinTextField
import org.jetbrains.compose.resources.stringResource
import ui.button.NumberKeyboard

/** The PIN step: the masked PIN cells above a number keyboard; digits past the fourth are ignored. */
@Composable
fun ClientPinInputScreen(
    state: ClientAuthState,
    onTriggerEvent: (ClientAuthEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Sends NavigateBack, which returns to the phone step and clears the PIN.
    BackHandler { onTriggerEvent(ClientAuthEvent.NavigateBack) }
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = stringResource(CommonStrings.enterPin), style = MaterialTheme.typography.titleMedium)
        MediumSpacer()
        PinTextField(pinText = state.pin, letterCount = PIN_LENGTH)
        LargeSpacer()
        // Digits are appended only while the PIN is shorter than PIN_LENGTH, so with "1234" a
        // fifth press sends nothing. Backspace on an empty PIN still sends an empty PinChanged,
        // which clears the error.
        NumberKeyboard(
            onNumberClick = { if (state.pin.length < PIN_LENGTH) onTriggerEvent(ClientAuthEvent.PinChanged(state.pin + it)) },
            onBackspaceClick = { onTriggerEvent(ClientAuthEvent.PinChanged(state.pin.dropLast(1))) },
            disabled = state.progressBarState is LoginState.Loading,
        )
    }
}

/**
 * The view model's login guard reads this too, so changing it changes both the input cap and the
 * length that login requires.
 */
const val PIN_LENGTH = 4
