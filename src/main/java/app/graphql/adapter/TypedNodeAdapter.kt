package app.graphql.adapter

import F4.a_2
import F4.b_2
import F4.p_2
import J4.f_2
import J4.g_2
import app.conversation.graphql.MessageNode
import app.message.content.NotificationAdapter

object TypedNodeAdapter : a_2<MessageNode> {

  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun a(writer: g_2, customScalarAdapters: p_2, value: MessageNode) {
    writer.O("__typename")
    (b_2.a).a(writer, customScalarAdapters, value.typename)
    // The message fields go into the same object as __typename, not into a nested one.
    NotificationAdapter.toJson(writer,customScalarAdapters,value.message)
  }

  override fun b(reader: f_2, customScalarAdapters: p_2): MessageNode {
    var typename: String? = null
    while (true) {
      when (reader.V1(RESPONSE_NAMES)) {
        0 -> typename = (b_2.a).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Go back to the start of the buffered object so the message fields can be read from it
    reader.J()
    // The message is parsed before __typename is checked, so a failure inside fromJson surfaces
    // before a missing typename does.
    val node = NotificationAdapter.fromJson(reader, customScalarAdapters)
    if (typename == null) {
      throw ReaderErrors.missingField(reader, "__typename")
    }

    return MessageNode(message = node,typename = typename)
  }
}
