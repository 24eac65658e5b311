package app.di7

import app.chat.usecase.SendInitialReferralUseCase

class PipelineProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        val sessionDataProvider = container.sessionDataProvider
        val conversationRepository = container.conversationRepository
        val configurationRepository = container.configurationRepository
        // configurationRepository is read last but passed first; the loader then takes
        // sessionDataProvider and conversationRepository.
        return SendInitialReferralUseCase(
            configurationRepository,
            sessionDataProvider,
            conversationRepository
        )
    }
}
