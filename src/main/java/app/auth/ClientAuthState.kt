package app.auth

import ui.LoginState
import ui.UiState

/**
 * Defaults form the starting state: empty phone and pin, Welcome step, Stable progress.
 */
data class ClientAuthState(
    val phoneNumber: String = "",
    val pin: String = "",
    val currentStep: ClientAuthStep = ClientAuthStep.Welcome,
    val progressBarState: LoginState = LoginState.Stable,
) : UiState {
}
