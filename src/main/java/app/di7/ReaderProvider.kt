package app.di7

import usecase.AnalyticsHolder

/**
 * Returns a new AnalyticsHolder from sessionDataProvider and conversationRepository, in that
 * order.
 */
class ReaderProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return AnalyticsHolder(container.sessionDataProvider, container.conversationRepository)
    }
}
