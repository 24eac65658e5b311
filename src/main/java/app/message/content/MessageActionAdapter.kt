/*
 * Builds a UrlButtonTemplate from JSON that must hold message, caption and url strings. The
 * parsing lives in a static companion function instead of an Adapter override, so callers invoke
 * MessageActionAdapter.fromJson directly.
 */
package app.message.content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.missingField

abstract class MessageActionAdapter: Adapter<UrlButtonTemplate> {
	companion object {
		val responseNames = listOf("message", "caption", "url")

		@JvmStatic
		fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UrlButtonTemplate {
			var message: String? = null
			var caption: String? = null
			var url: String? = null
			while (true){
				// Single-expression branches assign the string for keys 0, 1 and 2, and any other
				// result ends the loop.
				when(reader.selectName(responseNames)){
					0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
					1 -> caption = StringAdapter.fromJson(reader, customScalarAdapters)
					2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
					else -> break
				}
			}
			// All three fields are required and are checked in list order, so the first one
			// missing is the one reported.
			message ?: throw missingField(reader, "message")
			caption ?: throw missingField(reader, "caption")
			url ?: throw missingField(reader, "url")
			return UrlButtonTemplate(message = message, caption = caption, url = url)
		}
	}
}
