package app.message.content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object AuthorAdapter : Adapter<NotificationAuthor> {
  /**
   * Fields may come in any order; the loop stops once selectName returns an index not matched below.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationAuthor {
    var typename: String? = null
    var appId: String? = null
    var userId: String? = null
    var metadata: Metadata? = null
    while (true) {
      // index of the next field name among the keys
      when (reader.selectName(keys)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> appId = StringAdapter.fromJson(reader, customScalarAdapters)
        // userId is read with NullableStringAdapter and may stay null.
        2 -> userId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> metadata = MetadataAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // __typename, appId and metadata are required, and a missing one throws naming that field;
    // userId alone may be absent.
    return NotificationAuthor(
      typename = typename ?: throw missingField(reader, "__typename"),
      appId = appId ?: throw missingField(reader, "appId"),
      userId = userId,
      metadata = metadata ?: throw missingField(reader, "metadata"),
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationAuthor) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    writer.name("appId")
    StringAdapter.toJson(writer, customScalarAdapters, value.appId)
    writer.name("userId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.userId)
    writer.name("metadata")
    MetadataAdapter.obj().toJson(writer, customScalarAdapters, value.metadata)
  }

  /**
   * Order must match the branches in fromJson: 0 is __typename, 1 appId, 2 userId, 3 metadata.
   */
  val keys = listOf(
    "__typename",
    "appId",
    "userId",
    "metadata",
  )
}
