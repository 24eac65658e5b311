/*
 * Reads a quick-buttons template object: a message string and a list of default action buttons.
 * The companion's fromJson matches each field name against keys by index and decodes the two known
 * fields. After the loop it builds the template and throws missingField's exception if either
 * field was absent.
 */
package app.message.content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

abstract class QuickButtonsTemplateAdapter : Adapter<QuickButtonsTemplate> {
  companion object {
    fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): app.message.content.QuickButtonsTemplate {
      var message: String? = null
      var buttons: List<ActionButtonDefault>? = null
      while (true) {
        when (reader.selectName(keys)) {
          0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
          // Elements go through ActionButtonDefaultAdapter with obj(), while persistent buttons use obj(true).
          1 -> buttons = ActionButtonDefaultAdapter.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required here; an empty buttons list still counts as present.
      return QuickButtonsTemplate(
        message = message ?: throw missingField(reader, "message"),
        buttons = buttons ?: throw missingField(reader, "buttons"),
      )
    }
    
    /**
     * Position is the branch index in fromJson, with 0 for message and 1 for buttons; reordering
     * keys swaps which decoder runs.
     */
    val keys = listOf(
      "message",
      "buttons",
    )
  }
}
