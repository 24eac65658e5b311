/*
 * Wraps NewMessage as the data root of the NewMessage subscription; equality and hashing delegate
 * to the wrapped value.
 */
package app.conversation.graphql

import com.apollographql.apollo.api.Subscription


class NewMessageData(val newMessage: app.conversation.graphql.NewMessage) : Subscription.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewMessageData) return false

        if (newMessage != other.newMessage) return false

        return true
    }

    override fun hashCode(): Int {
        return newMessage.hashCode()
    }

    /**
     * Prints as Data(...) rather than the class name.
     */
    override fun toString() = "Data(newMessage=$newMessage)"
}
