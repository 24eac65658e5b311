/*
 * Describes the active GraphQL mutation for one conversation. id() and document() identify the
 * operation, serializeVariables() writes its variables, and ActiveAdapter reads the reply into
 * ActiveData. tabActivity is an Optional so that an absent value is left out of the request
 * entirely, while a present null is still sent.
 */
package app.conversation.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import app.graphql.adapter.ActiveAdapter

data class ActiveMutation(
        val conversationId: String,
        val tabActivity: Optional<Boolean?>
) : Mutation<ActiveData> {

    companion object {
        private const val OPERATION_ID: String = "faf24e27578b703ac1db66cf22f84a6cb1c084003e7b83f6aa80c4716b9a77de"
    }

    override fun id(): String = OPERATION_ID

    override fun name(): String = "active"


    override fun rootField() = rootField("Mutation")

    /**
     * The selection asks only for errors inside active.
     */
    override fun document() = "mutation active(\$conversationId: String!, \$tabActivity: Boolean) { active(conversationId: \$conversationId, tabActivity: \$tabActivity) { errors } }"

    override fun adapter(): Adapter<ActiveData> = ActiveAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // The keys written here must match the $-variables declared in document().
        writer.name("conversationId")
        StringAdapter.toJson(writer, customScalarAdapters, conversationId)
        // tabActivity is only written when a value is present
        if (tabActivity is Optional.Present) {
            writer.name("tabActivity")
            // present() wraps the nullable adapter so that it unpacks the Optional.Present, whose
            // inner value may itself be null.
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, tabActivity)
        }
    }

}
