package app.conversation.graphql

import F4.G_2

/**
 * Response data for MessagesQuery; toString labels it Data.
 */
data class MessagesData(
        val messages: MessagesConnection
) : G_2.a_2 {

    override fun toString(): String = "Data(messages=$messages)"
}
