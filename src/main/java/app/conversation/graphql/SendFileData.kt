/*
 * Wraps SendFile as the Mutation.Data root; equality and hashing delegate to the wrapped value.
 */
package app.conversation.graphql

import com.apollographql.apollo.api.Mutation


class SendFileData(val sendFile: app.conversation.graphql.SendFile) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendFileData) return false

        if (sendFile != other.sendFile) return false

        return true
    }

    override fun hashCode(): Int {
        return sendFile.hashCode()
    }

    /**
     * Prints as Data(...) rather than the class name.
     */
    override fun toString() = "Data(sendFile=$sendFile)"
}
