/*
 * Reads and writes DeliveredData as an object carrying one required string, "delivered".
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import app.conversation.graphql.DeliveredData

object DeliveredAdapter : Adapter<DeliveredData> {

  val RESPONSE_NAMES: List<String> = listOf("delivered")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveredData) {
    writer.name("delivered")
    StringAdapter.toJson(writer, customScalarAdapters, value.delivered)
  }

  /**
   * The else branch returns from inside the loop, so the result is built once selectName matches
   * nothing further. If "delivered" never appeared, the elvis throws missingField instead. A
   * repeated key keeps the last value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveredData {
    var delivered: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> delivered = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> return DeliveredData(
            delivered = delivered ?: throw missingField(reader, "delivered")
        )
      }
    }
  }
}
