/*
 * Requests one page of messages for a conversation, starting at offset, and reads the reply into
 * MessagesData through MessagesAdapter. The page size is not a property: serializeVariables()
 * always writes 30 for entriesPerPage. hashCode() and toString() add the same constant, so they
 * describe the full set of variables sent. Each node in the reply is expanded through the Message
 * fragment, which selects the author, the payload by concrete type, and the status.
 */
package app.conversation.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.graphql.adapter.MessagesAdapter

data class MessagesQuery(
        val conversationId: String,
        val offset: Long
) : Query<MessagesData> {

    companion object {
        /**
         * Public here, unlike in the mutation classes, and returned unchanged by id().
         */
        const val OPERATION_ID: String = "4897c611aa3031e7436810d7b38dfd80f06225369f175d074aa01e94fd9342dc"
    }

    override fun id(): String = OPERATION_ID

    /**
     * Declares three required variables, so serializeVariables() must write all three, including the non-null Int
     * entriesPerPage.
     */
    override fun document() =
        "query Messages(\$conversationId: String!, \$offset: Long!, \$entriesPerPage: Int!) { messages(conversationId: \$conversationId, offset: \$offset, entriesPerPage: \$entriesPerPage) { next edges { node { __typename ...Message } } } }  fragment Message on Message { __typename id time author { __typename appId userId metadata { instanceId appId userId firstName lastName profilePictureUrl } } payload { __typename ... on Text { value } ... on File { fileId url fileType: type dimensions { width height } } ... on Button { buttonId } ... on UrlButtonTemplate { message caption url } ... on CallButtonTemplate { message caption phoneNumber } ... on QuickButtonsTemplate { message buttons { caption buttonId } } ... on PersistentButtonsTemplate { message buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on ImageTemplate { url dimensions { width height } buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on CarouselTemplate { ratio elements { title subtitle imageUrl buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } } ... on TypingOn { placeholder } ... on LocationTemplate { message } ... on Location { latitude longitude } ... on VideoTemplate { url buttons { __typename ... on ActionButtonDefault { caption buttonId } ... on ActionButtonUrl { caption url } ... on ActionButtonCall { caption phoneNumber } } } ... on AudioTemplate { url } ... on Announcement { text visibility } } status }"

    override fun name(): String = "Messages"


    override fun rootField() = rootField("Query")

    override fun adapter(): Adapter<MessagesData> = MessagesAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("conversationId")
        StringAdapter.toJson(writer, customScalarAdapters, conversationId)
        writer.name("offset")
        // offset is declared Long! in document(), so it is always written. A negative or zero
        // value is passed through without any check.
        AnyAdapter.toJson(writer, customScalarAdapters, offset)
        // The page size is fixed at 30 entries
        writer.name("entriesPerPage")
        IntAdapter.toJson(writer, customScalarAdapters, 30)
    }

    /**
     * Data-class equals compares only conversationId and offset. This hash mixes in the constant
     * 30, which is the same for every instance, so equal queries still hash alike. For
     * conversationId "a" (hash 97) and offset 0, the steps are 97*31+0 = 3007, then 3007*31+30 =
     * 93247.
     */
    override fun hashCode(): Int {
        var result = conversationId.hashCode()
        result = result * 31 + offset.hashCode()
        return result * 31 + 30.hashCode()
    }

    /**
     * Shows entriesPerPage=30 so that logs reflect the page size actually sent.
     */
    override fun toString(): String =
        "MessagesQuery(conversationId=$conversationId, offset=$offset, entriesPerPage=30)"

}
