/*
 * Describes the NewMessage GraphQL subscription for one conversation. serializeVariables() writes
 * the only variable, conversationId; each event is then parsed by the adapter from adapter() into
 * NewMessageData, whose message carries the fields chosen by the Message fragment in document().
 * Equality and hashing depend only on conversationId, so two subscriptions to the same
 * conversation compare equal and hash alike.
 */
package app.conversation.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.graphql.adapter.NewMessageSubscriptionResponseAdapter

class NewMessageSubscription(val conversationId: String) : Subscription<NewMessageData> {

    override fun adapter(): Adapter<NewMessageData> {
        return NewMessageSubscriptionResponseAdapter.obj()
    }

    override fun id() = "790745fbab65cbf3c76debe7acbab39e8472d8b314b2ce7038daa838059aad54"

    /**
     * The Message fragment selects id, time, author with its metadata, status, and a payload whose
     * fields depend on its concrete type, told apart by __typename; the File type field comes back
     * under the alias fileType. SendButtonMutation carries the same fragment text, so both select
     * identical message fields.
     */
    override fun document(): String {
        return "subscription NewMessage(\$conversationId: String!) { newMessage(conversationId: \$conversationId) { __typename ...Message } }  fragment Message on Message { __typename id time author { __typename appId userId metadata { instanceId appId userId firstName lastName profilePictureUrl } } payload { __typename ... on Text { value } ... on File { fileId url fileType: type dimensions { width height } } ... on Button { buttonId } ... on UrlButtonTemplate { message caption url } ... on CallButtonTemplate { message caption phoneNumber } ... on QuickButtonsTemplate { message buttons { caption buttonId } } ... on PersistentButtonsTemplate { message buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on ImageTemplate { url dimensions { width height } buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on CarouselTemplate { ratio elements { title subtitle imageUrl buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } } ... on TypingOn { placeholder } ... on LocationTemplate { message } ... on Location { latitude longitude } ... on VideoTemplate { url buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on AudioTemplate { url } ... on Announcement { text visibility } } status }"
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // conversationId is the only key written; the caller opens and closes the enclosing
        // object.
        writer.name("conversationId")
        StringAdapter.toJson(writer, customScalarAdapters, conversationId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewMessageSubscription) return false

        if (conversationId != other.conversationId) return false

        return true

    }

    /**
     * Matches equals, which compares only conversationId.
     */
    override fun hashCode() = conversationId.hashCode()

    /**
     * Matches the operation name NewMessage in document().
     */
    override fun name() = "NewMessage"

    override fun rootField() = rootField("Subscription")

    override fun toString() = "NewMessageSubscription(conversationId=$conversationId)"
}
