package app.graphql.adapter

import F4.a_2
import F4.b_2
import F4.p_2
import J4.f_2
import J4.g_2

/**
 * Each edge must carry a node. TypedNodeAdapter reads __typename and the message fields from that
 * same object.
 */
object NodeAdapter : a_2<app.conversation.graphql.MessageEdge> {

  val RESPONSE_NAMES: List<String> = listOf("node")

  override fun a(writer: g_2, customScalarAdapters: p_2, value: app.conversation.graphql.MessageEdge) {
    writer.O("node")
    (b_2.c(TypedNodeAdapter,true)).a(writer, customScalarAdapters, value.node)
  }

  override fun b(reader: f_2, customScalarAdapters: p_2): app.conversation.graphql.MessageEdge {
    var node: app.conversation.graphql.MessageNode? = null
    while (true) {
      when (reader.V1(RESPONSE_NAMES)) {
        0 -> node = (b_2.c(TypedNodeAdapter,true)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Checked after the loop, so a missing node throws with its field name rather than returning
    // an edge without one.
    if (node == null) {
      throw ReaderErrors.missingField(reader, "node")
    }
    return app.conversation.graphql.MessageEdge(node=node)
  }
}
