/*
 * Holds one page of messages: the untyped next value and the edges.
 */
package app.conversation.graphql

data class MessagesConnection(
        val next: Any?,
        val edges: List<MessageEdge>
) {

    override fun toString(): String = "Messages(next=$next, edges=$edges)"
}
