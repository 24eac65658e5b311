/*
 * Reads and writes a content card as an Element with a required title and buttons list and an
 * optional subtitle and imageUrl. fromJson collects fields in whatever order they arrive until a
 * key outside responseNames, then enforces the required ones. Each button goes through
 * ActionButtonAdapter, wrapped as a buffered object inside a list. toJson always writes all four
 * keys, and it writes null for an absent subtitle or imageUrl.
 */
package app.message.content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object ContentCardAdapter : Adapter<Element> {
	val responseNames = listOf("title", "subtitle", "imageUrl", "buttons")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Element {
		var title: String? = null
		var subtitle: String? = null
		var imageUrl: String? = null
		// The list stays null until the buttons key is read, which tells an absent array apart
		// from an empty one.
		var buttons: List<ActionButton>? = null
		while(true){
			when (reader.selectName(responseNames)){
				0 -> {
					title = StringAdapter.fromJson(reader, customScalarAdapters)
				}
				1 -> {
					// Both subtitle and imageUrl use NullableStringAdapter, so a JSON null or a
					// missing key leaves them null without an error.
					subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				}
				2 -> {
					imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				}
				3 -> {
					// obj(true) buffers each element object so that ActionButtonAdapter can rewind
					// inside it, and list() applies this to every array item.
					buttons = ActionButtonAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
				}
				else -> break
			}
		}
		// Only title and buttons are enforced. An empty buttons array passes, but a missing key
		// fails.
		title ?: throw missingField(reader, "title")
		buttons ?: throw missingField(reader, "buttons")
		return Element(title = title, subtitle = subtitle, imageUrl = imageUrl, buttons = buttons)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Element){
		writer.name("title")
		StringAdapter.toJson(writer, customScalarAdapters, value.title)
		
		writer.name("subtitle")
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
		
		writer.name("imageUrl")
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
		
		writer.name("buttons")
		// The same buffered list wrapper is used for writing, so each button becomes its own JSON
		// object in the array.
		ActionButtonAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.buttons)
	}
}
