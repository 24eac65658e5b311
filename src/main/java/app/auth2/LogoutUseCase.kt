package app.auth2

import auth.session.AuthSessionRepository
import app.state.LoginState
import app.usecase.BaseFlowUseCase
import app.user.UserIdHolder
import co.touchlab.kermit.Logger

/**
 * Use case responsible for handling user logout.
 *
 * This use case:
 * - Clears the stored user id in [UserIdHolder].
 * - Clears the session data held by the [AuthSessionRepository].
 *
 * @property authSessionRepository Repository used to clear authentication session data.
 */
class LogoutUseCase(
    private val authSessionRepository: AuthSessionRepository
) : BaseFlowUseCase<Unit, Unit>() {
    override val idleState: LoginState.LoggingOut
        get() = LoginState.LoggingOut

    override suspend fun execute(input: Unit): Unit {
        Logger.d(TAG) { "Logging out" }
        // The user id is dropped before the session is cleared, so it is already null even if
        // clearSessions() throws.
        UserIdHolder.setUserId(null)
        authSessionRepository.clearSessions()
        // Returns the Unit input unchanged as the flow result.
        return input
    }

    companion object {
        private const val TAG = "LogoutUseCase"
    }
}
