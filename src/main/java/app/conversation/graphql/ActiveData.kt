/*
 * Wraps the active field's result as ActiveMutation's data type.
 */
package app.conversation.graphql

import com.apollographql.apollo.api.Mutation


data class ActiveData(
        val active: ErrorListData
) : Mutation.Data {

    override fun toString(): String = "Data(active=$active)"
}
