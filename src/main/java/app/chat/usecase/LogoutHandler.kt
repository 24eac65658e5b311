/*
 * Ends the user's session in a fixed order: it clears subscriptions, logs out through the session
 * provider, closes both Apollo clients, then resets referral work. It needs sessionDataProvider to
 * be an AuthManager and setReferralActionHelper to be a ReferralManager, because both are cast
 * directly and the casts throw otherwise.
 */
package app.chat.usecase

import app.chat.model.AnonymousAuth
import app.chat.model.AuthMethod
import app.chat.model.BasicAuth
import app.chat.model.InstanceAuth
import app.chat.referral.ReferralManager
import app.chat.referral.SetReferralActionHelper
import app.download.SubscriptionManager
import auth.AuthManager
import auth.AuthenticatedApolloProvider
import auth.NotAuthenticatedApolloProvider
import data.remote.apollo.ConfigurationRepository
import javax.inject.Inject
import kotlin.concurrent.withLock
import kotlinx.coroutines.runBlocking
import session.SessionDataProvider

internal class LogoutHandler @Inject constructor(
    val subscriptionManager: SubscriptionManager,
    val authenticatedApolloClientProvider: AuthenticatedApolloProvider,
    val notAuthenticatedApolloClientProvider: NotAuthenticatedApolloProvider,
    val sessionDataProvider: SessionDataProvider,
    val setReferralActionHelper: SetReferralActionHelper,
    private val configurationRepository: ConfigurationRepository,
) {

    fun logout() {
        subscriptionManager.clear()

        // With no stored configuration only the subscriptions are cleared, and the clients and
        // referral state are left untouched.
        val configuration = configurationRepository.configurationLocalDataSource.getConfiguration() ?: return
        // BasicAuth maps to InstanceAuth for the configured instance id, and any other type logs
        // out anonymously.
        val authMethod: AuthMethod = when (configuration.authenticationType) {
            BasicAuth -> InstanceAuth(configuration.instanceId)
            else -> AnonymousAuth
        }
        // Blocks the calling thread until the suspending logout completes, so the clients close
        // only afterwards.
        runBlocking {
            (sessionDataProvider as AuthManager).logout(authMethod)
        }

        // Closing and nulling under the provider's lock means code holding that lock never sees a
        // closed client still set.
        authenticatedApolloClientProvider.lock.withLock {
            authenticatedApolloClientProvider.apolloClient?.close()
            authenticatedApolloClientProvider.apolloClient = null
        }
        notAuthenticatedApolloClientProvider.lock.withLock {
            notAuthenticatedApolloClientProvider.apolloClient?.close()
            notAuthenticatedApolloClientProvider.apolloClient = null
        }

        // Stop any pending referral work before resetting the helper
        val referralManager = setReferralActionHelper as ReferralManager
        referralManager.initialized = false
        referralManager.job?.cancel()
        referralManager.reset(cancelCoroutine = true)
    }
}
