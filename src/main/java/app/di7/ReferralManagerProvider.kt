package app.di7

import app.chat.referral.ReferralManager
import app.chat.usecase.ConfigurationSyncer
import app.chat.usecase.ConversationByIdLoader

class ReferralManagerProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        // Wraps the referral use cases in a new ReferralManager (the SetReferralActionHelper) on each call.
        return ReferralManager(
            ConfigurationSyncerProvider(container)() as ConfigurationSyncer,
            ConversationByIdLoaderProvider(container)() as ConversationByIdLoader,
            container.lazyScope.value
        )
    }
}
