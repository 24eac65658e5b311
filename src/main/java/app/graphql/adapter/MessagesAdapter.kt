/*
 * Reads MessagesData, whose required "messages" key holds a connection object. The chain runs
 * ConnectionAdapter for the connection, NodeAdapter for each edge and TypedNodeAdapter for each
 * node. Writing walks the same chain in the same order.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import app.conversation.graphql.MessagesData

object MessagesAdapter : Adapter<MessagesData> {

  val RESPONSE_NAMES: List<String> = listOf("messages")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessagesData) {
    writer.name("messages")
    ConnectionAdapter.obj().toJson(writer, customScalarAdapters, value.messages)
  }

  /**
   * A missing "messages" key throws missingField only when selectName stops matching, because the
   * check sits in the else branch that builds the result.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessagesData {
    var messages: app.conversation.graphql.MessagesConnection? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> messages = ConnectionAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> return MessagesData(
            messages = messages ?: throw missingField(reader, "messages")
        )
      }
    }
  }
}
