package app.di7

import analytics.Analytics

/**
 * Each call wraps analyticsClient in a new Analytics instance.
 */
class ExporterProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return Analytics(container.analyticsClient)
    }
}
