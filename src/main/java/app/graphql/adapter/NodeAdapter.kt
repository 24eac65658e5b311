/*
 * Reads and writes one edge of the messages connection, a MessageEdge whose required "node" object
 * is decoded by TypedNodeAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj


object NodeAdapter : Adapter<app.conversation.graphql.MessageEdge> {

  val RESPONSE_NAMES: List<String> = listOf("node")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: app.conversation.graphql.MessageEdge) {
    writer.name("node")
    TypedNodeAdapter.obj(true).toJson(writer, customScalarAdapters, value.node)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): app.conversation.graphql.MessageEdge {
    var node: app.conversation.graphql.MessageNode? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the whole node object before TypedNodeAdapter reads it. That buffering
        // lets TypedNodeAdapter rewind and read the same fields a second time, so it has to be
        // kept for its rewind to work.
        0 -> node = TypedNodeAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    if (node == null) {
      throw missingField(reader, "node")
    }
    return app.conversation.graphql.MessageEdge(node=node)
  }
}
