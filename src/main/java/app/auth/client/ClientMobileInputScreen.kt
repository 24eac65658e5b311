/*
 * Shows the phone step of client sign-in: the logo, a welcome line, the phone field and a Next
 * button, stacked in a scrollable column. Every user action is turned into a ClientAuthEvent
 * through a small private helper. The view model then updates the state this screen reads back.
 */
package app.auth.client

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.auth.ClientAuthEvent
import app.auth.ClientAuthState
import app.state.LoginState
import app.input.MobilePhoneField
import app.resources.CommonStrings
import app.resources.next
import app.resources.phoneNumber
import app.resources2.StringScope
import app.resources2.loginWelcome
import app.theme.Dimens
import app.ui.common.LargeSpacer
import app.ui.common.MediumSpacer
import app.ui.common.SmallSpacer
import org.jetbrains.compose.resources.stringResource
import ui.button.SecondaryButton
import ui.image.AppLogo

@Composable
fun ClientMobileInputScreen(
    state: ClientAuthState,
    onTriggerEvent: (ClientAuthEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A phone number is complete at nine digits
    val isNextEnabled = state.phoneNumber.length == 9
    // Both the field and the button read the same progressBarState, so they follow one loading
    // state.
    val isLoading = state.progressBarState is LoginState.Loading
    // System back sends Dismiss, which the view model maps to the Welcome step. This is separate
    // from the top bar's arrow, which sends NavigateBack.
    BackHandler { dispatchDismissEvent(onTriggerEvent) }
    Box(modifier = modifier.fillMaxSize()) {
        // reverseScrolling makes the initial scroll position the bottom end. Together with
        // imePadding, this keeps the field and button in view when the keyboard takes up space.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState(), reverseScrolling = true).imePadding(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AppLogo(Modifier.fillMaxWidth(0.5f).padding(bottom = Dimens.logoBottomPadding))
            SmallSpacer()
            Text(
                text = stringResource(StringScope.loginWelcome),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge,
            )
            LargeSpacer()
            // Each keystroke sends PhoneChanged, which also clears any shown error. The field is
            // locked while a login is loading.
            MobilePhoneField(
                value = state.phoneNumber,
                onValueChange = { value: String -> dispatchPhoneInput(onTriggerEvent, value) },
                hint = stringResource(CommonStrings.phoneNumber),
                enabled = !isLoading,
                shape = MaterialTheme.shapes.medium,
            )
            MediumSpacer()
            // Enabled only at nine characters, but the view model re-checks the length on
            // Continue. This button sends Continue, not the scaffold's ContinueClicked.
            SecondaryButton(
                text = stringResource(CommonStrings.next),
                onClick = { dispatchContinueEvent(onTriggerEvent) },
                isLoading = isLoading,
                enabled = isNextEnabled,
            )
        }
    }
}

private fun dispatchDismissEvent(onTriggerEvent: (ClientAuthEvent) -> Unit) {
    onTriggerEvent(ClientAuthEvent.Dismiss)
}

private fun dispatchPhoneInput(onTriggerEvent: (ClientAuthEvent) -> Unit, it: String) {
    onTriggerEvent(ClientAuthEvent.PhoneChanged(it))
}

private fun dispatchContinueEvent(onTriggerEvent: (ClientAuthEvent) -> Unit) {
    onTriggerEvent(ClientAuthEvent.Continue)
}
