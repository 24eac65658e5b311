/*
 * Converts between InactiveData and an object whose single required "inactive" key holds a nested
 * errors result. ErrorsResultAdapter decodes that result inside an obj() wrapper.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import app.conversation.graphql.InactiveData

object InactiveAdapter : Adapter<InactiveData> {

  val RESPONSE_NAMES: List<String> = listOf("inactive")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InactiveData) {
    writer.name("inactive")
    ErrorsResultAdapter.obj().toJson(writer, customScalarAdapters, value.inactive)
  }

  /**
   * Presence is checked only after selectName stops matching, so "inactive" is accepted at any
   * position among the object's keys. If the key is absent, missingField is thrown.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InactiveData {
    var inactive: app.conversation.graphql.ErrorsResultData? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> inactive = ErrorsResultAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> return InactiveData(
            inactive = inactive ?: throw missingField(reader, "inactive")
        )
      }
    }
  }
}
