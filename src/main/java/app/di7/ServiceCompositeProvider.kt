package app.di7

import data.remote.apollo.ConversationRepository

class ServiceCompositeProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        val authenticatedApolloProvider = container.authenticatedApolloProvider
        val apolloRequestFactory = container.apolloRequestFactory
        val conversationStorage = container.conversationStorage
        val apolloObjectsMapper = container.apolloObjectsMapper
        val dispatchersProvider = container.dispatchersProvider
        // Argument order differs from read order: apolloObjectsMapper goes third, ahead of
        // conversationStorage, and dispatchersProvider stays last.
        return ConversationRepository(
            authenticatedApolloProvider,
            apolloRequestFactory,
            apolloObjectsMapper,
            conversationStorage,
            dispatchersProvider
        )
    }
}
