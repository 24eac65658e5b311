package app.conversation.graphql

import F4.a_2
import F4.b_2
import F4.p_2
import F4.z_2
import J4.g_2
import app.graphql.adapter.DeliveredAdapter

data class DeliveredMutation(
        val time: Long,
        val conversationId: String
) : z_2<DeliveredData> {

    companion object {
        private const val OPERATION_ID: String = "ecd017b7201b73b936fb373ea613ca6aca164fed35be2627d5fba73a6f84072a"
    }

    override fun b(): String = OPERATION_ID

    override fun name(): String = "delivered"

    override fun c() = "mutation delivered(\$time: Long!, \$conversationId: String!) { delivered(time: \$time, conversationId: \$conversationId) }"

    override fun a(): a_2<DeliveredData> = b_2.d(DeliveredAdapter, false, 1, null)

    /**
     * Both values are always written and never null, which matches Long! and String! in c().
     */
    override fun d(writer: g_2, customScalarAdapters: p_2, withDefaults: Boolean) {
        writer.O("time")
        // time goes through the Long writer, as offset does in MessagesQuery.
        b_2.g.a(writer, customScalarAdapters, time)
        writer.O("conversationId")
        b_2.a.a(writer, customScalarAdapters, conversationId)
    }

}
