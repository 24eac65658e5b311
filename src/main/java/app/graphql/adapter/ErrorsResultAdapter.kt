/*
 * Reads and writes ErrorsResultData, an object whose only key is an optional "errors" array of
 * ErrorType entries. InactiveAdapter uses it for its nested "inactive" value.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import app.conversation.graphql.ErrorsResultData
import app.graphql.error.ErrorType

object ErrorsResultAdapter : Adapter<ErrorsResultData> {

  val RESPONSE_NAMES: List<String> = listOf("errors")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ErrorsResultData) {
    writer.name("errors")
    ErrorType.list().nullable().toJson(writer, customScalarAdapters, value.errors)
  }

  /**
   * The method returns as soon as selectName stops matching, and keys other than "errors" do not
   * affect the result. A missing or null "errors" yields null rather than an exception.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ErrorsResultData {
    var errors: List<ErrorType>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> errors = ErrorType.list().nullable().fromJson(reader, customScalarAdapters)
        else -> return ErrorsResultData(errors)
      }
    }
  }
}
