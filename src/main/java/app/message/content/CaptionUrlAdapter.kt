/*
 * Parses the caption and url fields of a JSON object into an ActionButtonUrlFragment, requiring
 * both to be present.
 */
package app.message.content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.missingField

abstract class CaptionUrlAdapter : Adapter<ActionButtonUrlFragment> {
  companion object {
    /**
     * selectName returns indices into this list, and the when branches below rely on its order.
     */
    val RESPONSE_FIELDS = listOf(
      "caption",
      "url"
    )

    /**
     * Fields are gathered in any order until selectName returns an index other than 0 or 1; then a
     * null caption or url throws missingField for that key, so an object with only a caption fails
     * on url.
     */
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
      return ActionButtonUrlFragment(caption = caption ?: throw missingField(reader, "caption"),
          url = url ?: throw missingField(reader, "url"))
    }
  }
}
