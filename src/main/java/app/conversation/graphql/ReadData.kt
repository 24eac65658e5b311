/*
 * Holds the read mutation's result, a single non-null String, as the Mutation.Data root, with
 * equality and hash taken from that value.
 */
package app.conversation.graphql

import com.apollographql.apollo.api.Mutation


class ReadData(val read: String) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadData) return false

        if (read != other.read) return false

        return true
    }

    override fun hashCode() = read.hashCode()

    override fun toString() = "Data(read=$read)"
}
