package app.auth

import app.auth.client.PIN_LENGTH
import components.AuthScreenState
import app.state.LoginState

/**
 * Defaults form the starting state: empty phone and pin, Welcome step, Stable progress.
 */
data class ClientAuthState(
    val phoneNumber: String = "",
    val pin: String = "",
    val currentStep: ClientAuthStep = ClientAuthStep.Welcome,
    val progressBarState: LoginState = LoginState.Stable,
    val error: String? = null,
) {
    /** The phone step is half the way, the PIN step the end; only the PIN step has the log in button. */
    val screenState: AuthScreenState
        get() = AuthScreenState(
            progress = if (currentStep == ClientAuthStep.PinInput) 1f else 0.5f,
            showContinue = currentStep == ClientAuthStep.PinInput,
            canContinue = pin.length == PIN_LENGTH,
            error = error,
        )
}
