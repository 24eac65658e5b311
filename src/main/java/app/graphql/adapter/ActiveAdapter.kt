/*
 * Converts between ActiveData and a JSON object with one required key, "active". The nested value
 * is handed to ErrorListAdapter wrapped by obj(), so that adapter runs inside its own opening and
 * closing of the object.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import app.conversation.graphql.ActiveData

object ActiveAdapter : Adapter<ActiveData> {

  val RESPONSE_NAMES: List<String> = listOf("active")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveData) {
    writer.name("active")
    ErrorListAdapter.obj().toJson(writer, customScalarAdapters, value.active)
  }

  /**
   * Keys are read until selectName stops matching, and the else branch both ends the loop and
   * builds the result. An object without "active" therefore throws missingField, and a repeated
   * key keeps the last value read.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveData {
    var active: app.conversation.graphql.ErrorListData? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> active = ErrorListAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> return ActiveData(
            active = active ?: throw missingField(reader, "active")
        )
      }
    }
  }
}
