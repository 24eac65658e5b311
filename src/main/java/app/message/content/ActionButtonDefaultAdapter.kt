/*
 * Maps the default action button between JSON and ActionButtonDefault, and both string fields are
 * required. fromJson reads matched keys until selectName reports a name outside the list, then
 * checks that both were seen. toJson writes caption before buttonId.
 */
package app.message.content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ActionButtonDefaultAdapter : Adapter<ActionButtonDefault> {
	val responseNames = listOf("caption", "buttonId")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActionButtonDefault {
		var caption: String? = null
		var buttonId: String? = null
		while(true){
			when (reader.selectName(responseNames)){
				0 -> {
					caption = StringAdapter.fromJson(reader, customScalarAdapters)
				}
				1 -> {
					buttonId = StringAdapter.fromJson(reader, customScalarAdapters)
				}
				else -> break
			}
		}
		// A key that never appeared leaves its variable null, and missingField builds an error
		// that names the field. caption is checked before buttonId.
		caption ?: throw missingField(reader, "caption")
		buttonId ?: throw missingField(reader, "buttonId")
		return ActionButtonDefault(caption = caption, buttonId = buttonId)
	}

	/**
	 * The caller opens and closes the surrounding object; only the two name/value pairs are
	 * written here.
	 */
	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActionButtonDefault){
		writer.name("caption")
		StringAdapter.toJson(writer, customScalarAdapters, value.caption)
		
		writer.name("buttonId")
		StringAdapter.toJson(writer, customScalarAdapters, value.buttonId)
	}
}
