/*
 * Reads and writes an Announcement as the text and visibility fields of an already opened JSON
 * object. fromJson loops over the keys it knows and rejects a payload missing either one. toJson
 * writes both names into the object the caller holds open.
 */
package app.message.content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import app.graphql.type.Visibility

abstract class AnnouncementAdapter : Adapter<Announcement> {
  companion object {
    /**
     * selectName yields indices into this list, so index 0 feeds text and 1 feeds visibility;
     * reordering it means reordering the when branches.
     */
    val RESPONSE_FIELDS = listOf(
      "text",
      "visibility"
    )

    fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Announcement {
      var text: String? = null
      var visibility: Visibility? = null
      while (true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
          // Raw values the enum does not know map to UNKNOWN__
          1 -> visibility = reader.nextString()!!.let { rawValue ->
            Visibility.values().find {
              it.rawValue == rawValue
            } ?: Visibility.UNKNOWN__
          }
          else -> break
        }
      }
      // Each field still null after the loop throws missingField naming that key.
      return Announcement(text = text ?: throw missingField(reader, "text"),
          visibility = visibility ?: throw missingField(reader, "visibility"))
    }

    fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Announcement,
    ) {
      writer.name("text")
      StringAdapter.toJson(writer, customScalarAdapters, value.text)

      writer.name("visibility")
      writer.value(value.visibility.rawValue)
    }
  }
}
