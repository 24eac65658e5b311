package app.auth2

import datastore.AppDataStore
import app.logging.ExceptionLogHub
import auth.session.AuthSessionRepository
import app.state.LoginState
import tracking.AnalyticsLogHub
import app.usecase.BaseFlowUseCase
import app.user.UserIdHolder
import auth.session2.BearerTokens

/**
 * Use case for synchronizing authentication session information.
 *
 * This use case:
 * - Retrieves the stored username from [AppDataStore].
 * - Adds the username as "userId" to the logging context.
 * - Fetches session tokens via [AuthSessionRepository].
 * - Passes the username to [UserIdHolder] when the tokens have a refresh token.
 *
 * @property sessions Repository responsible for fetching authentication tokens.
 * @property appDataStore Application data store for retrieving stored credentials like the username.
 */
class SessionSyncUseCase(
    private val sessions: AuthSessionRepository,
    private val appDataStore: AppDataStore,
) : BaseFlowUseCase<Unit, BearerTokens>() {
    override val idleState: LoginState.SyncingSession
        get() = LoginState.SyncingSession

    override suspend fun execute(input: Unit): BearerTokens {
        // The stored username is null when nothing is saved, and then neither logging context
        // receives a userId.
        val userId = appDataStore.getString("group.sunfinance.USERNAME")
        userId?.let {
            AnalyticsLogHub.logContext(mapOf("userId" to it))
            ExceptionLogHub.logContext(mapOf("userId" to it))
        }
        // Tokens are fetched after the logging context is set, so a failure here is already logged
        // with the userId.
        val tokens = sessions.getBearerTokens()
        // UserIdHolder is only updated when a refresh token is present; it may receive null if no
        // username was stored.
        if (tokens.hasRefreshToken()) {
            UserIdHolder.setUserId(userId)
        }
        return tokens
    }
}
