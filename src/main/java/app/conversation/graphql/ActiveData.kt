package app.conversation.graphql

import F4.z_2

/**
 * Response data for ActiveMutation; toString labels it Data, not ActiveData.
 */
data class ActiveData(
        val active: ErrorListData
) : z_2.a_2 {

    override fun toString(): String = "Data(active=$active)"
}
