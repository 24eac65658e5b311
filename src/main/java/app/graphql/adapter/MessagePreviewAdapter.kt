/*
 * Maps an object holding the required string "updateMessagePreview" to MessagePreviewData, and
 * writes it back with the same single key.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import app.conversation.graphql.MessagePreviewData

object MessagePreviewAdapter : Adapter<MessagePreviewData> {

  val RESPONSE_NAMES: List<String> = listOf("updateMessagePreview")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessagePreviewData) {
    writer.name("updateMessagePreview")
    StringAdapter.toJson(writer, customScalarAdapters, value.updateMessagePreview)
  }

  /**
   * The string is stored each time "updateMessagePreview" matches, and the else branch builds the
   * result directly. An empty object reaches that branch at once and throws missingField for the
   * key. A repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessagePreviewData {
    var updateMessagePreview: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> updateMessagePreview = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> return MessagePreviewData(
            updateMessagePreview = updateMessagePreview
            ?: throw missingField(reader, "updateMessagePreview")
        )
      }
    }
  }
}
