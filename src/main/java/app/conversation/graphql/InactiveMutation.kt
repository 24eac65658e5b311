/*
 * Builds the Inactive mutation for a single conversation id. serializeVariables() writes that id,
 * and InactiveAdapter turns the reply into InactiveData, whose only selected field is errors.
 */
package app.conversation.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.graphql.adapter.InactiveAdapter

data class InactiveMutation(
        val conversationId: String
) : Mutation<InactiveData> {

    companion object {
        private const val OPERATION_ID: String = "97e7f95e6b7e5fe8f5f249c666b5c58a3b8fcdb4917e5c38ad0cf7672074ccc4"
    }

    override fun id(): String = OPERATION_ID

    /**
     * Returns Inactive to match the operation name in document(). ActiveMutation uses lowercase
     * active in both places.
     */
    override fun name(): String = "Inactive"


    override fun rootField() = rootField("Mutation")

    /**
     * Unlike ActiveMutation, this declares no tabActivity variable, so the request carries the
     * conversation id alone.
     */
    override fun document(): String = "mutation Inactive(\$conversationId: String!) { inactive(conversationId: \$conversationId) { errors } }"

    override fun adapter(): Adapter<InactiveData> = InactiveAdapter.obj()

    /**
     * Only conversationId is sent, and it must match the non-null $conversationId in document().
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("conversationId")
        StringAdapter.toJson(writer, customScalarAdapters, conversationId)
    }

}
