package app.di7

import app.chat.usecase.SendMetadataUseCase

/**
 * SendMetadataUseCase takes sessionDataProvider, then conversationRepository, in that order.
 */
class SendMetadataUseCaseProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return SendMetadataUseCase(
            container.sessionDataProvider,
            container.conversationRepository
        )
    }
}
