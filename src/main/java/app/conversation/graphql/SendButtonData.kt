/*
 * Wraps SendButton as the data root of the SendButton mutation; equality and hashing delegate to
 * the wrapped value.
 */
package app.conversation.graphql

import com.apollographql.apollo.api.Mutation


class SendButtonData(val sendButton: app.conversation.graphql.SendButton) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendButtonData) return false

        if (sendButton != other.sendButton) return false

        return true
    }

    override fun hashCode(): Int {
        return sendButton.hashCode()
    }

    override fun toString() = "Data(sendButton=$sendButton)"
}
