/*
 * Chat screen state; userId and token stay null until configuration loads.
 */
package app.priledex

import app.core.ViewState
import app.state.LoginState

data class ChatState(
    val userId: String? = null,
    val token: String? = null,
    val progressBarState: LoginState = LoginState.Initial,
    val chatReady: Boolean = false,
) : ViewState
