package data.remote.apollo

import app.chat.dispatchers.DispatchersProvider
import app.conversation.graphql.WidgetConfigQuery
import auth.AuthenticatedApolloProvider
import request.ApolloRequestFactory
import upload.FileUploader

/** The widget configuration's repository (WidgetConfigQuery); the SDK container builds it beside ConversationRepository. */
class WidgetConfigRepository(
    private val authenticatedApolloProvider: AuthenticatedApolloProvider,
    val apolloRequestFactory: ApolloRequestFactory,
    val fileUploader: FileUploader,
    val dispatchersProvider: DispatchersProvider,
) {
    /** The widget's status (ACTIVE lets the chat start) and whether it is white-labelled. */
    suspend fun getWidgetConfig() = authenticatedApolloProvider.getApolloClient().awaitQueryData(WidgetConfigQuery()).widgetConfig!!
}
