package app.state

/** What a screen's progress indicator shows: idle, or which kind of work is running. */
sealed class LoginState {
    data object Idle : LoginState()
    data object Initial : LoginState()
    data object Stable : LoginState()
    data object Loading : LoginState()
    data object Mutation : LoginState()
    data object Reading : LoginState()
    data object Marking : LoginState()
    data object LoggingOut : LoginState()
    data object SyncingSession : LoginState()

    /** True while work runs: every state but Idle, Initial and Stable. */
    val isLoading: Boolean get() = this != Idle && this != Initial && this != Stable

    fun isActive(): Boolean = isLoading
}
