/*
 * Sends the conversation id and the typed text as variables and reads the reply through
 * MessagePreviewAdapter; serializeVariables writes both as JSON strings, in the order the document
 * declares them.
 */
package app.conversation.graphql

import app.graphql.adapter.MessagePreviewAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/** Tells the operator what the user is typing; the answer is the stored preview. */
data class UpdateMessagePreviewMutation(val conversationId: String, val text: String) : Mutation<MessagePreviewData> {

    override fun id() = "61482266ed179c7c637ce66156d9f314968d735a48d005a4560bb9452343dbad"

    override fun document() = "mutation updateMessagePreview(\$conversationId: String!, \$text: String!) { updateMessagePreview(conversationId: \$conversationId, text: \$text) }"

    override fun name() = "updateMessagePreview"

    override fun adapter() = MessagePreviewAdapter.obj()

    /**
     * withDefaultValues is not read, because neither variable has a default.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("conversationId")
        StringAdapter.toJson(writer, customScalarAdapters, conversationId)
        writer.name("text")
        StringAdapter.toJson(writer, customScalarAdapters, text)
    }

    /**
     * Builds a new root field on each call.
     */
    override fun rootField() = rootField("Mutation")
}
