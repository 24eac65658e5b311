/*
 * Decodes a message node in two passes over one buffered object. The first pass picks out
 * "__typename"; then the reader rewinds and MessageFragmentAdapter reads the message fields from
 * that same object. Writing emits the typename and the fragment's fields into the one object.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import app.conversation.graphql.MessageNode
import app.message.content.MessageFragmentAdapter

object TypedNodeAdapter : Adapter<MessageNode> {

  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageNode) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    MessageFragmentAdapter.toJson(writer,customScalarAdapters,value.message)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageNode {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Go back to the start of the buffered object so the message fields can be read from it
    reader.rewind()
    // The fragment is read before the typename check. Any exception from MessageFragmentAdapter
    // therefore surfaces before a missing "__typename" is reported, and the typename is only
    // validated once the fragment has been read.
    val node = MessageFragmentAdapter.fromJson(reader, customScalarAdapters)
    if (typename == null) {
      throw missingField(reader, "__typename")
    }

    return MessageNode(message = node,typename = typename)
  }
}
