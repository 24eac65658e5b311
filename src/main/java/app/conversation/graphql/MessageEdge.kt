/*
 * Holds one edge of the messages connection, which wraps a single node.
 */
package app.conversation.graphql

data class MessageEdge(
        val node: MessageNode
) {

    override fun toString(): String = "Edge(node=$node)"
}
