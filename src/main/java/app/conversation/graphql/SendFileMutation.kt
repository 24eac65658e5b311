/*
 * Describes the sendFile GraphQL mutation for Apollo. It holds two string variables and supplies
 * the operation text, name and id. It also hands back an adapter that parses the reply into
 * SendFileData. Apollo reads document() and serializeVariables() to build the request, then reads
 * the response through adapter(). equals and hashCode depend only on the two variables.
 */
package app.conversation.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.graphql.adapter.SendFileAdapter

// Type: MUTATION
// Name: sendFile
class SendFileMutation(
        val conversationId: String,
        val fileId: String

) : Mutation<SendFileData> {

    /**
     * Fixed operation id returned as is, never computed from the fields. Apollo can send it in
     * place of the full document when persisted queries are used.
     */
    override fun id(): String =
            "3fb9f583184fdf4c87591c8941606c4c6819672d9df8258977b2f137e2313874"

    /**
     * Each ${'$'} is a Kotlin escape for a literal dollar sign, so ${'$'}conversationId reaches
     * the server as $conversationId. The reply is selected through the Message fragment, which
     * lists every payload variant and aliases File.type as fileType.
     */
    override fun document(): String =
			"mutation sendFile(${'$'}conversationId: String!, ${'$'}fileId: String!) { sendFile(conversationId: ${'$'}conversationId, fileId: ${'$'}fileId) { __typename ...Message } }  fragment Message on Message { __typename id time author { __typename appId userId metadata { instanceId appId userId firstName lastName profilePictureUrl } } payload { __typename ... on Text { value } ... on File { fileId url fileType: type dimensions { width height } } ... on Button { buttonId } ... on UrlButtonTemplate { message caption url } ... on CallButtonTemplate { message caption phoneNumber } ... on QuickButtonsTemplate { message buttons { caption buttonId } } ... on PersistentButtonsTemplate { message buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on ImageTemplate { url dimensions { width height } buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on CarouselTemplate { ratio elements { title subtitle imageUrl buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } } ... on TypingOn { placeholder } ... on LocationTemplate { message } ... on Location { latitude longitude } ... on VideoTemplate { url buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on AudioTemplate { url } ... on Announcement { text visibility } } status }"

    /**
     * Must match the operation name inside document(), which is sendFile with a lowercase s.
     */
    override fun name(): String = "sendFile"


    override fun rootField() = rootField("Mutation")

    /**
     * obj(false) wraps the generated adapter as an object adapter without buffering the response.
     */
    override fun adapter(): Adapter<SendFileData> = SendFileAdapter.obj(false)

    /**
     * Writes both variables as string fields, calling name before each value as JsonWriter
     * requires. No beginObject or endObject is written here, so the caller must already have an
     * object open.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
            writer.name("conversationId")
            StringAdapter.toJson(writer, customScalarAdapters, conversationId)
            writer.name("fileId")
            StringAdapter.toJson(writer, customScalarAdapters, fileId)
    }

    /**
     * Equality covers only the two variables, so two instances built with the same ids compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SendFileMutation) return false
      if (conversationId != other.conversationId) return false
      if (fileId != other.fileId) return false
      return true
    }

    /**
     * Computes 31 * hash(conversationId) + hash(fileId). With hashes 1 and 2 this gives 33, while
     * swapped ids give 63, so argument order matters.
     */
    override fun hashCode(): Int {
      var result = conversationId.hashCode()
      result = 31 * result + fileId.hashCode()
      return result
    }

    override fun toString(): String {
      return "SendFileMutation(conversationId=${conversationId}, fileId=${fileId})"
    }

}
