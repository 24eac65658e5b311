/*
 * Builds a new LogoutHandler per call from the subscription manager, both Apollo providers, the
 * session data provider, referral action helper and configuration repository.
 */
package app.di7

import app.chat.usecase.LogoutHandler

class LogoutHandlerProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return LogoutHandler(
            container.subscriptionManager,
            container.authenticatedApolloProvider,
            container.notAuthenticatedApolloProvider,
            container.sessionDataProvider,
            container.setReferralActionHelper,
            container.configurationRepository
        )
    }
}
