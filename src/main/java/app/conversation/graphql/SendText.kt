/*
 * One message returned by the SendText operation, paired with its GraphQL __typename.
 */
package app.conversation.graphql

// Type: OBJECT
// Name: SendText

data class SendText(
		val message: app.message.content.Message,
		val __typename: String

) {

  override fun hashCode(): Int {
    return __typename.hashCode() * 31 + message.hashCode()
  }

  override fun toString(): String {
    return "SendText(__typename=${__typename}, message=${message})"
  }

}
