/*
 * Maps a messages connection object to MessagesConnection and back. "next" passes through
 * NullableAnyAdapter as an untyped value that may be null. "edges" is a required array, and
 * NodeAdapter decodes each element as its own object.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj


object ConnectionAdapter : Adapter<app.conversation.graphql.MessagesConnection> {

  /**
   * Each index selectName returns is a position in this list, so reordering these names means
   * reordering the when branches in fromJson too.
   */
  val RESPONSE_NAMES: List<String> = listOf("next", "edges")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: app.conversation.graphql.MessagesConnection) {
    writer.name("next")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.next)
    writer.name("edges")
    NodeAdapter.obj().list().toJson(writer, customScalarAdapters, value.edges)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): app.conversation.graphql.MessagesConnection {
    var next: Any? = null
    var edges: List<app.conversation.graphql.MessageEdge>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> next = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        1 -> edges = NodeAdapter.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only edges is checked. A missing "next" leaves null, which the Any? type accepts, while a
    // missing "edges" key throws.
    if (edges == null) {
      throw missingField(reader, "edges")
    }
    return app.conversation.graphql.MessagesConnection(next=next, edges=edges)
  }
}
