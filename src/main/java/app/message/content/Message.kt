/*
 * Holds one message as a GraphQL fragment with id, time, author, payload and status; time is typed
 * Any, and toString labels typename as __typename.
 */
package app.message.content

import com.apollographql.apollo.api.Fragment
import app.graphql.type.MessageStatus

data class Message(
    val typename: String,
    val id: String,
    val time: Any,
    val author: NotificationAuthor,
    val payload: Payload,
    val status: MessageStatus,
) : Fragment.Data {
    override fun toString(): String =
        "Message(__typename=$typename, id=$id, time=$time, author=$author, payload=$payload, status=$status)"
}
