package app.priledex

import contract.LoginState
import contract.ViewState

/**
 * A fresh state has no user or token, and progress starts at Initial.
 */
data class ChatState(
    val userId: String? = null,
    val token: String? = null,
    val progressBarState: LoginState = LoginState.Initial,
) : ViewState
