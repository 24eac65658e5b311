/*
 * Maps an object with a required enum "status" and a required boolean "whitelabel" to
 * WhitelabelStatusData and back. The enum travels as its rawValue string.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import app.conversation.graphql.WhitelabelStatusData
import app.graphql.type.WhitelabelStatus

object WhitelabelStatusAdapter : Adapter<WhitelabelStatusData> {

  val RESPONSE_NAMES: List<String> = listOf("status", "whitelabel")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WhitelabelStatusData) {
    writer.name("status")
    // rawValue is written directly, so a status decoded as UNKNOWN__ is written back as
    // UNKNOWN__'s own rawValue, not as the string that was read.
    writer.value(value.status.rawValue)
    writer.name("whitelabel")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.whitelabel)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhitelabelStatusData {
    var status: WhitelabelStatus? = null
    var whitelabel: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          // The !! makes a null result from nextString throw. Any string that matches no entry's
          // rawValue becomes UNKNOWN__ instead of failing.
          val rawValue = reader.nextString()!!
          status = WhitelabelStatus.entries.find { it.rawValue == rawValue } ?: WhitelabelStatus.UNKNOWN__
        }
        1 -> whitelabel = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are checked only after the loop, in order, so an object missing both keys
    // reports "status".
    if (status == null) {
      throw missingField(reader, "status")
    }
    if (whitelabel == null) {
      throw missingField(reader, "whitelabel")
    }
    return WhitelabelStatusData(
        status=status,
        whitelabel=whitelabel
    )
  }
}
