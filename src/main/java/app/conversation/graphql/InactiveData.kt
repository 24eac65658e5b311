package app.conversation.graphql

import F4.z_2

/**
 * Response data for InactiveMutation; it holds the selected errors object.
 */
data class InactiveData(
        val inactive: ErrorsResultData
) : z_2.a_2 {

    override fun toString(): String = "Data(inactive=$inactive)"
}
