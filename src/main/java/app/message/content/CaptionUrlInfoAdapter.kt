/*
 * Builds an ActionButtonUrlFragment from the caption and url fields of a JSON object, failing when
 * either is absent.
 */
package app.message.content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.missingField

abstract class CaptionUrlInfoAdapter : Adapter<ActionButtonUrlFragment> {
  companion object {
    /**
     * Index 0 of this list feeds caption and index 1 feeds url in the when below.
     */
    val RESPONSE_FIELDS = listOf(
      "caption",
      "url"
    )

    fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActionButtonUrlFragment {
      var caption: String? = null
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_FIELDS)) {
          0 -> caption = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both values must be non-null here; the first absent one, checked caption before url, is
      // reported through missingField.
      return ActionButtonUrlFragment(caption = caption ?: throw missingField(reader, "caption"),
          url = url ?: throw missingField(reader, "url"))
    }
  }
}
