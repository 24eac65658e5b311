package app.di7

import app.chat.usecase.ConfigurationSyncer

class ConfigurationSyncerProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return ConfigurationSyncer(
            container.configurationRepository,
            container.sessionDataProvider,
            container.conversationRepository
        )
    }
}
