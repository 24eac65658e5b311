/*
 * Describes the SendButton GraphQL mutation, which reports a chosen button id for a conversation
 * and gets back a Message. serializeVariables() writes both required variables, adapter() parses
 * the reply into SendButtonData, and document() selects the full Message fragment for it. Equality
 * and hashing use both constructor values, so mutations differing only in buttonId are distinct.
 */
package app.conversation.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.graphql.adapter.SendButtonMutationResponseAdapter

class SendButtonMutation(
    val conversationId: String,
    val buttonId: String,
) : Mutation<SendButtonData> {

    override fun adapter(): Adapter<SendButtonData> {
        return SendButtonMutationResponseAdapter.obj()
    }

    override fun id() = "a5c19711a9d41cde727b7d7799e59a42d22b2299bcf8cb0f70050c22849a127f"

    /**
     * Same Message fragment as NewMessageSubscription, so a message returned here has the same
     * selected fields as one pushed through that subscription.
     */
    override fun document() = "mutation SendButton(\$conversationId: String!, \$buttonId: String!) { sendButton(conversationId: \$conversationId, buttonId: \$buttonId) { __typename ...Message } }  fragment Message on Message { __typename id time author { __typename appId userId metadata { instanceId appId userId firstName lastName profilePictureUrl } } payload { __typename ... on Text { value } ... on File { fileId url fileType: type dimensions { width height } } ... on Button { buttonId } ... on UrlButtonTemplate { message caption url } ... on CallButtonTemplate { message caption phoneNumber } ... on QuickButtonsTemplate { message buttons { caption buttonId } } ... on PersistentButtonsTemplate { message buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on ImageTemplate { url dimensions { width height } buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on CarouselTemplate { ratio elements { title subtitle imageUrl buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } } ... on TypingOn { placeholder } ... on LocationTemplate { message } ... on Location { latitude longitude } ... on VideoTemplate { url buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on AudioTemplate { url } ... on Announcement { text visibility } } status }"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Both variables are String! in the document, so both keys are always written,
        // conversationId then buttonId, with no Optional checks.
        writer.name("conversationId")
        StringAdapter.toJson(writer, customScalarAdapters, conversationId)
        writer.name("buttonId")
        StringAdapter.toJson(writer, customScalarAdapters, buttonId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendButtonMutation) return false

        if (conversationId != other.conversationId) return false
        if (buttonId != other.buttonId) return false

        return true
    }

    /**
     * For conversationId "a" (hash 97) and buttonId "b" (hash 98) the result is 31 * 97 + 98 =
     * 3105.
     */
    override fun hashCode(): Int {
        var result = conversationId.hashCode()
        result = 31 * result + buttonId.hashCode()
        return result
    }

    /**
     * Matches the operation name SendButton in document().
     */
    override fun name() = "SendButton"

    override fun rootField() = rootField("Mutation")

    override fun toString() = "SendButtonMutation(conversationId=$conversationId, buttonId=$buttonId)"
}
