package app.conversation.graphql

import com.apollographql.apollo.api.Mutation


/**
 * Wraps the sendFile result. Equality and hashCode depend only on sendFile.
 */
class SendFileData(val sendFile: app.conversation.graphql.SendFile) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendFileData) return false

        if (sendFile != other.sendFile) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sendFile.hashCode()
        return result
    }

    override fun toString() = "Data(sendFile=$sendFile)"
}
