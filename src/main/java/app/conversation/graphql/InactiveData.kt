package app.conversation.graphql

import com.apollographql.apollo.api.Mutation


/**
 * Response data for InactiveMutation; it holds the selected errors object.
 */
data class InactiveData(
        val inactive: ErrorsResultData
) : Mutation.Data {

    override fun toString(): String = "Data(inactive=$inactive)"
}
