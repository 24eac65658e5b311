/*
 * Handles the same shape as the other error objects, an optional "errors" array decoded element by
 * element with ErrorType. Here it produces ErrorsPayloadData for FcmSettingsAdapter's nested
 * field.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import app.conversation.graphql.ErrorsPayloadData
import app.graphql.error.ErrorType

object ErrorsPayloadAdapter : Adapter<ErrorsPayloadData> {

  val RESPONSE_NAMES: List<String> = listOf("errors")

  /**
   * nullable() writes JSON null for a null list, so the "errors" key is emitted even when there
   * are no errors.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ErrorsPayloadData) {
    writer.name("errors")
    ErrorType.list().nullable().toJson(writer, customScalarAdapters, value.errors)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ErrorsPayloadData {
    var errors: List<ErrorType>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> errors = ErrorType.list().nullable().fromJson(reader, customScalarAdapters)
        else -> return ErrorsPayloadData(errors)
      }
    }
  }
}
