/*
 * Root data of MessagesQuery, holding one page of the messages connection.
 */
package app.conversation.graphql

import com.apollographql.apollo.api.Query


data class MessagesData(
        val messages: MessagesConnection
) : Query.Data {

    override fun toString(): String = "Data(messages=$messages)"
}
