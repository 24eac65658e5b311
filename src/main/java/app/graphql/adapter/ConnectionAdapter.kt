package app.graphql.adapter

import F4.a_2
import F4.b_2
import F4.p_2
import J4.f_2
import J4.g_2

/**
 * next is optional and is kept as Any? without any check on its shape. edges is required.
 */
object ConnectionAdapter : a_2<app.conversation.graphql.MessagesConnection> {

  val RESPONSE_NAMES: List<String> = listOf("next", "edges")

  override fun a(writer: g_2, customScalarAdapters: p_2, value: app.conversation.graphql.MessagesConnection) {
    writer.O("next")
    (b_2.m).a(writer, customScalarAdapters, value.next)
    writer.O("edges")
    (b_2.a(b_2.c(NodeAdapter))).d(writer, customScalarAdapters, value.edges)
  }

  override fun b(reader: f_2, customScalarAdapters: p_2): app.conversation.graphql.MessagesConnection {
    var next: Any? = null
    var edges: List<app.conversation.graphql.MessageEdge>? = null
    while (true) {
      when (reader.V1(RESPONSE_NAMES)) {
        0 -> next = (b_2.m).b(reader, customScalarAdapters)
        1 -> edges = (b_2.a(b_2.c(NodeAdapter))).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only an absent edges field fails. An empty list is a valid connection with no messages.
    if (edges == null) {
      throw ReaderErrors.missingField(reader, "edges")
    }
    return app.conversation.graphql.MessagesConnection(next=next, edges=edges)
  }
}
