/*
 * Describes the SendText GraphQL mutation, which posts a plain text string into a conversation.
 * The two variables are sent as required strings. Apollo builds the request from document(),
 * name() and serializeVariables(), then parses the returned Message through adapter() into
 * SendTextData. equals and hashCode consider only conversationId and text.
 */
package app.conversation.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.graphql.adapter.SendTextAdapter

class SendTextMutation(
        val conversationId: String,
        val text: String

) : Mutation<SendTextData> {

    /**
     * Fixed id string that does not depend on the variables. Apollo can use it for persisted
     * queries in place of the document.
     */
    override fun id(): String =
            "49bc83587d5574b9bad81651d00adbf0183e88663faa527e7a953f6549666bd2"

    /**
     * ${'$'}text becomes $text once the escape is resolved. The selection asks for __typename and
     * the Message fragment, so the reply carries the full message with author, payload and status.
     */
    override fun document(): String =
			"mutation SendText(${'$'}conversationId: String!, ${'$'}text: String!) { sendText(conversationId: ${'$'}conversationId, text: ${'$'}text) { __typename ...Message } }  fragment Message on Message { __typename id time author { __typename appId userId metadata { instanceId appId userId firstName lastName profilePictureUrl } } payload { __typename ... on Text { value } ... on File { fileId url fileType: type dimensions { width height } } ... on Button { buttonId } ... on UrlButtonTemplate { message caption url } ... on CallButtonTemplate { message caption phoneNumber } ... on QuickButtonsTemplate { message buttons { caption buttonId } } ... on PersistentButtonsTemplate { message buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on ImageTemplate { url dimensions { width height } buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on CarouselTemplate { ratio elements { title subtitle imageUrl buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } } ... on TypingOn { placeholder } ... on LocationTemplate { message } ... on Location { latitude longitude } ... on VideoTemplate { url buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on AudioTemplate { url } ... on Announcement { text visibility } } status }"

    /**
     * Equal to the operation name declared in document().
     */
    override fun name(): String = "SendText"

    override fun rootField() = rootField("Mutation")

    /**
     * Wraps the generated adapter with obj(false), so the object is parsed without buffering.
     */
    override fun adapter(): Adapter<SendTextData> =
			SendTextAdapter.obj(false)

    /**
     * Writes conversationId and then text as string fields, each name placed before its value. The
     * text is passed through unchanged, including an empty string.
     */
    override fun serializeVariables(
			writer: JsonWriter,
			customScalarAdapters:
			CustomScalarAdapters,
			withDefaultValues: Boolean
	) {
            writer.name("conversationId")
            StringAdapter.toJson(writer, customScalarAdapters, conversationId)
            writer.name("text")
            StringAdapter.toJson(writer, customScalarAdapters, text)
    }

    /**
     * Two instances are equal when both the conversation id and the text match exactly.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SendTextMutation) return false
      if (conversationId != other.conversationId) return false
      if (text != other.text) return false
      return true
    }

    /**
     * Computes 31 * hash(conversationId) + hash(text). For hashes 2 and 3 the result is 65.
     */
    override fun hashCode(): Int {
      var result = conversationId.hashCode()
      result = 31 * result + text.hashCode()
      return result
    }

    override fun toString(): String {
      return "SendTextMutation(conversationId=${conversationId}, text=${text})"
    }

}
