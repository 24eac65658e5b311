package app.graphql.adapter

import F4.a_2
import F4.b_2
import F4.p_2
import J4.f_2
import J4.g_2
import app.conversation.graphql.MessagesData

/**
 * messages is required, so a response without it throws. An empty edges list inside the connection
 * is still accepted.
 */
object MessagesAdapter : a_2<MessagesData> {

  val RESPONSE_NAMES: List<String> = listOf("messages")

  override fun a(writer: g_2, customScalarAdapters: p_2, value: MessagesData) {
    writer.O("messages")
    (b_2.c(ConnectionAdapter)).a(writer, customScalarAdapters, value.messages)
  }

  override fun b(reader: f_2, customScalarAdapters: p_2): MessagesData {
    var messages: app.conversation.graphql.MessagesConnection? = null
    while (true) {
      when (reader.V1(RESPONSE_NAMES)) {
        0 -> messages = (b_2.c(ConnectionAdapter)).b(reader, customScalarAdapters)
        else -> return MessagesData(
            messages = messages ?: throw ReaderErrors.missingField(reader, "messages")
        )
      }
    }
  }
}
