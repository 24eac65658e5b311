/*
 * Immutable login screen state: empty credentials, with progress starting at LoginState.Idle.
 */
package feature.agentlogin

import app.state.LoginState
import app.core.ViewState

data class AgentAuthState(
    val username : String = "",
    val password : String = "",
    val progressBarState : LoginState = LoginState.Idle
) : ViewState
