package app.di7

import data.remote.apollo.WidgetConfigRepository

/**
 * Takes the same inputs as ServiceCompositeProvider but without apolloObjectsMapper;
 * dispatchersProvider goes last.
 */
class ExecutorProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return WidgetConfigRepository(
            container.authenticatedApolloProvider,
            container.apolloRequestFactory,
            container.conversationStorage,
            container.dispatchersProvider
        )
    }
}
