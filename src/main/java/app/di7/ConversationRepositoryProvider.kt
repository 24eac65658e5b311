/*
 * Builds a new ConversationRepository on each call from the authenticated Apollo provider, request
 * factory, mapper, file uploader and dispatchers; AppContainer's lazy keeps only one.
 */
package app.di7

import data.remote.apollo.ConversationRepository

class ConversationRepositoryProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        return ConversationRepository(
            container.authenticatedApolloProvider,
            container.apolloRequestFactory,
            container.apolloObjectsMapper,
            container.fileUploader,
            container.dispatchersProvider
        )
    }
}
