/*
 * Performs a login by authenticating the credentials, clearing the previous user's push token and
 * database data when the username changes, then storing the session and username, logging
 * analytics, syncing the push token and running the app-specific device info upload. execute
 * simply delegates to login, and loadingState reports LoginState.Loading. State is shared across
 * logins through three AppDataStore keys: USERNAME, PUSH_TOKEN and PENDING_DEEP_LINK. The order
 * matters because the stored username must be compared before it is overwritten, and the token
 * must be removed before uploadPushToken runs.
 */
package app.login

import app.di.Authenticator
import app.di.DeviceTokenRepository
import app.graphql.adapter.Credentials
import auth.session.AuthSessionRepository
import tracking.AnalyticsLogHub
import app.state.LoginState
import app.logging.ExceptionLogHub
import co.touchlab.kermit.Logger
import push.PushNotifier
import app.database.DbQueries
import datastore.AppDataStore
import app.usecase.BaseFlowUseCase

class LoginUseCase(
    private val authenticator: Authenticator,
    private val sessionRepository: AuthSessionRepository,
    private val appDataStoreManager: AppDataStore,
    private val dbQueries: DbQueries,
    private val notificationManager: PushNotifier,
    private val pushTokenApi: DeviceTokenRepository,
    private val appSpecificAfterLoginAction: AfterLoginAction
) : BaseFlowUseCase<Credentials, LoginResult>() {

    companion object {
        private val SOURCE = LoginState.Loading
        private const val LABEL = "LoginUseCase"
    }

    override suspend fun execute(params: Credentials): LoginResult {
        return login(params)
    }

    override val loadingState: LoginState get() = SOURCE

    private fun setAnalyticsUserId(userId: String) {
        ExceptionLogHub.logContext(mapOf("userId" to userId))
        AnalyticsLogHub.logContext(mapOf("userId" to userId))
    }

    // Uploads the push token only when it differs from the one stored last time
    private suspend fun uploadPushToken() {
        try {
            val token = notificationManager.fetchToken()
            val savedToken: String? = appDataStoreManager.readString("group.sunfinance.PUSH_TOKEN")
            // A null token skips the upload, and so does an unchanged one: saved "a" with fetched
            // "a" does nothing, while fetched "b" registers and stores "b".
            if (token != null && savedToken != token) {
                pushTokenApi.registerDeviceToken(token)
                // Stored only after registration returns, so if registration throws, the old value
                // stays and the next login tries again.
                appDataStoreManager.writeString("group.sunfinance.PUSH_TOKEN", token)
            }
        } catch (e: Throwable) {
            ExceptionLogHub.logException("Failed to upload push token", e)
        }
    }

    protected suspend fun login(credentials: Credentials): LoginResult {
        // Runs before authenticate, so any failure while authenticating is logged with this
        // username as context.
        setAnalyticsUserId(credentials.username)

        // If this throws, none of the steps below run, and the stored data stays untouched.
        val auth = authenticator.authenticate(credentials)

        val savedUsername = appDataStoreManager.readString("group.sunfinance.USERNAME")
        // The comparison ignores case, so "Alice" after "alice" counts as the same user, while a
        // null saved name on a first login counts as a change.
        val sameUser = savedUsername?.equals(credentials.username, ignoreCase = true) == true

        // A different user logged in: drop the previous user's data
        if (!sameUser) {
            // Removing the token makes uploadPushToken see no saved token, which forces it to
            // register the token again for the new user.
            appDataStoreManager.remove("group.sunfinance.PUSH_TOKEN")

            dbQueries.clearUserData()

            Logger.d(LABEL) { "Change of user, data cleaned" }
        }

        sessionRepository.addSession(auth)
        appDataStoreManager.writeString("group.sunfinance.USERNAME", credentials.username)
        LoginAnalytics.logLogin(credentials.username)

        uploadPushToken()

        // This call has no try block, so an exception here fails the login after the session has
        // already been stored.
        appSpecificAfterLoginAction.uploadDeviceInfo()

        if (appDataStoreManager.readString("group.sunfinance.PENDING_DEEP_LINK") != null) {
            // Reading and removing together consumes the link, so it is returned on this login
            // only.
            val pendingDeepLinkUrl = appDataStoreManager.readAndRemove("group.sunfinance.PENDING_DEEP_LINK")
            return LoginResult.PendingDeepLink(pendingDeepLinkUrl)
        } else {
            return LoginResult.NoPendingDeepLink
        }
    }
}
