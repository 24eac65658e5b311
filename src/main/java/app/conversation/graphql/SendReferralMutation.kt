/*
 * Describes the SendReferral GraphQL mutation, which sends a referral id into a conversation. The
 * reply comes back as a Message. Apollo takes the text from document() and the variables from
 * serializeVariables(), then decodes the reply with adapter() into SendReferralData. equals and
 * hashCode use only conversationId and referralId, so instances with the same ids are
 * interchangeable.
 */
package app.conversation.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.graphql.adapter.SendReferralAdapter

// Type: MUTATION
// Name: SendReferral
class SendReferralMutation(
        val conversationId: String,
        val referralId: String

) : Mutation<SendReferralData> {

    /**
     * Constant id string, unrelated to the constructor values. Apollo may send it instead of the
     * document text when persisted queries are enabled.
     */
    override fun id(): String =
            "d7a9eed3b904e9e963d9bb116d3ad5c8b5fafa84e48d7c6faf34aefc195d1967"

    /**
     * The ${'$'} escapes become literal dollar signs in the sent text. The Message fragment here
     * is the same selection used by the other send mutations, covering every payload variant from
     * Text to Announcement.
     */
    override fun document(): String =
			"mutation SendReferral(${'$'}conversationId: String!, ${'$'}referralId: String!) { sendReferral(conversationId: ${'$'}conversationId, referralId: ${'$'}referralId) { __typename ...Message } }  fragment Message on Message { __typename id time author { __typename appId userId metadata { instanceId appId userId firstName lastName profilePictureUrl } } payload { __typename ... on Text { value } ... on File { fileId url fileType: type dimensions { width height } } ... on Button { buttonId } ... on UrlButtonTemplate { message caption url } ... on CallButtonTemplate { message caption phoneNumber } ... on QuickButtonsTemplate { message buttons { caption buttonId } } ... on PersistentButtonsTemplate { message buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on ImageTemplate { url dimensions { width height } buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on CarouselTemplate { ratio elements { title subtitle imageUrl buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } } ... on TypingOn { placeholder } ... on LocationTemplate { message } ... on Location { latitude longitude } ... on VideoTemplate { url buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on AudioTemplate { url } ... on Announcement { text visibility } } status }"

    /**
     * Keeps the capitalised operation name SendReferral used in document(), while the root field
     * inside it is sendReferral.
     */
    override fun name(): String = "SendReferral"


    override fun rootField() = rootField("Mutation")

    /**
     * The adapter is wrapped by obj(false), so the response object is read without buffering.
     */
    override fun adapter(): Adapter<SendReferralData> = SendReferralAdapter.obj(false)

    /**
     * Emits conversationId then referralId as JSON strings, each preceded by its name. The
     * surrounding object must already be open, since this method writes no braces.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
            writer.name("conversationId")
            StringAdapter.toJson(writer, customScalarAdapters, conversationId)
            writer.name("referralId")
            StringAdapter.toJson(writer, customScalarAdapters, referralId)
    }

    /**
     * Compares identity first, then type, then each variable in turn, returning false at the first
     * mismatch.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SendReferralMutation) return false
      if (conversationId != other.conversationId) return false
      if (referralId != other.referralId) return false
      return true
    }

    /**
     * Starts from hash(conversationId) and folds in referralId with a multiplier of 31. For
     * example, hashes 4 and 5 give 31 * 4 + 5 = 129.
     */
    override fun hashCode(): Int {
      var result = conversationId.hashCode()
      result = 31 * result + referralId.hashCode()
      return result
    }

    override fun toString(): String {
      return "SendReferralMutation(conversationId=${conversationId}, referralId=${referralId})"
    }

}
