/*
 * Converts a width/height pair between JSON integers and Dimensions, and both fields are required.
 * fromJson fills the values as selectName matches their keys, stopping at the first unmatched key.
 * toJson writes width first and height second.
 */
package app.message.content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object DimensionsAdapter : Adapter<Dimensions> {
	val responseNames = listOf("width", "height")

	/**
	 * The keys may come in either order; the index from selectName picks the variable to fill.
	 */
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Dimensions {
		var width: Int? = null
		var height: Int? = null
		while(true){
			when (reader.selectName(responseNames)){
				0 -> {
					width = IntAdapter.fromJson(reader, customScalarAdapters)
				}
				1 -> {
					height = IntAdapter.fromJson(reader, customScalarAdapters)
				}
				else -> break
			}
		}
		// A key that was never seen fails here, so an object like {"width": 10} stops at height.
		width ?: throw missingField(reader, "width")
		height ?: throw missingField(reader, "height")
		return Dimensions(width = width, height = height)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Dimensions){
		writer.name("width")
		IntAdapter.toJson(writer, customScalarAdapters, value.width)
		
		writer.name("height")
		IntAdapter.toJson(writer, customScalarAdapters, value.height)
	}
}
