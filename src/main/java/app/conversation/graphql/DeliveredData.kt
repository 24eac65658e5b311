/*
 * Holds the delivered field's string result as DeliveredMutation's data.
 */
package app.conversation.graphql

import com.apollographql.apollo.api.Mutation


data class DeliveredData(
        val delivered: String
) : Mutation.Data {

    override fun toString(): String = "Data(delivered=$delivered)"
}
