package app.conversation.graphql

import F4.z_2

/**
 * Response data for DeliveredMutation; delivered is a plain String.
 */
data class DeliveredData(
        val delivered: String
) : z_2.a_2 {

    override fun toString(): String = "Data(delivered=$delivered)"
}
