/*
 * Reads a persistent-buttons template object into a message string and a list of action buttons.
 * The companion's fromJson loops over field names by their index in keys and decodes each known
 * field. After the loop it builds the template, throwing missingField's exception when either
 * field was never seen.
 */
package app.message.content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

abstract class PersistentButtonsTemplateAdapter : Adapter<PersistentButtonsTemplate> {
  companion object {
    fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): app.message.content.PersistentButtonsTemplate {
      var message: String? = null
      var buttons: List<ActionButton>? = null
      while (true) {
        when (reader.selectName(keys)) {
          0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each button object so ButtonAdapter can rewind it after reading
          // __typename; list() applies that to every element.
          1 -> buttons = ButtonAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PersistentButtonsTemplate(
        message = message ?: throw missingField(reader, "message"),
        buttons = buttons ?: throw missingField(reader, "buttons"),
      )
    }
    
    /**
     * Order must match the branches in fromJson: 0 is message, 1 is buttons.
     */
    val keys = listOf(
      "message",
      "buttons",
    )
  }
}
