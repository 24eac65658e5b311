/*
 * Holds the sendButton field of a mutation reply: the Message the server returns plus its GraphQL
 * __typename, compared by value.
 */
package app.conversation.graphql

class SendButton(
    val message: app.message.content.Message,
    val __typename: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendButton) return false

        if (__typename != other.__typename) return false
        if (message != other.message) return false

        return true
    }

    /**
     * Starts from __typename and folds in message with 31, the same fields equals compares.
     */
    override fun hashCode(): Int {
        var result = __typename.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString() = "SendButton(__typename=$__typename, message=$message)"
}
