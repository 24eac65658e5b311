package app.conversation.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.graphql.adapter.DeliveredAdapter

data class DeliveredMutation(
        val time: Long,
        val conversationId: String
) : Mutation<DeliveredData> {

    companion object {
        private const val OPERATION_ID: String = "ecd017b7201b73b936fb373ea613ca6aca164fed35be2627d5fba73a6f84072a"
    }

    override fun id(): String = OPERATION_ID

    override fun name(): String = "delivered"


    override fun rootField() = rootField("Mutation")

    override fun document() = "mutation delivered(\$time: Long!, \$conversationId: String!) { delivered(time: \$time, conversationId: \$conversationId) }"

    override fun adapter(): Adapter<DeliveredData> = DeliveredAdapter.obj()

    /**
     * Both values are always written and never null, which matches Long! and String! in document().
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("time")
        // time goes through AnyAdapter, which writes the Long as a JSON number, as offset does in MessagesQuery.
        AnyAdapter.toJson(writer, customScalarAdapters, time)
        writer.name("conversationId")
        StringAdapter.toJson(writer, customScalarAdapters, conversationId)
    }

}
