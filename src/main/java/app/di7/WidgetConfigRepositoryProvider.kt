package app.di7

import data.remote.apollo.WidgetConfigRepository

/**
 * Takes the same inputs as ConversationRepositoryProvider but without apolloObjectsMapper;
 * dispatchersProvider goes last.
 */
class WidgetConfigRepositoryProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return WidgetConfigRepository(
            container.authenticatedApolloProvider,
            container.apolloRequestFactory,
            container.fileUploader,
            container.dispatchersProvider
        )
    }
}
