/*
 * Pairs a message node's __typename with its Message content.
 */
package app.conversation.graphql

import app.message.content.Message

data class MessageNode(
        val typename: String,
        val message: Message
) {

    override fun toString(): String = "Node(__typename=$typename, message=$message)"
}
