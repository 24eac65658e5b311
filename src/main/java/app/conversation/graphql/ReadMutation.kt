/*
 * Describes the read mutation, which sends a Long time and a conversationId and receives a scalar
 * that the response adapter parses into ReadData. Both variables are declared non-null, so
 * serializeVariables always writes both keys, time first.
 */
package app.conversation.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.graphql.adapter.ReadMutationResponseAdapter

class ReadMutation(
    val time: Long,
    val conversationId: String,
) : Mutation<ReadData> {

    override fun adapter(): Adapter<ReadData> {
        return ReadMutationResponseAdapter.obj()
    }

    override fun id() = "f9c354a33b700b9f33d95ed84861995b8a22960d322a65b238bc5af0ad4f7f9e"

    /**
     * read selects no subfields, so its result is a scalar rather than an object.
     */
    override fun document() = "mutation read(\$time: Long!, \$conversationId: String!) { read(time: \$time, conversationId: \$conversationId) }"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        writer.name("time")
        // LongAdapter matches the Long! type declared for $time.
        LongAdapter.toJson(writer, customScalarAdapters, time)
        writer.name("conversationId")
        StringAdapter.toJson(writer, customScalarAdapters, conversationId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadMutation) return false

        if (time != other.time) return false
        if (conversationId != other.conversationId) return false

        return true
    }

    /**
     * Long.hashCode folds the 64-bit time into an Int as the high and low halves XORed together;
     * for time 1 this gives 1, so the result is 31 + conversationId.hashCode().
     */
    override fun hashCode(): Int {
        var result = time.hashCode()
        result = 31 * result + conversationId.hashCode()
        return result
    }

    override fun name() = "read"


    override fun rootField() = rootField("Mutation")

    override fun toString() = "ReadMutation(time=$time, conversationId=$conversationId)"
}
