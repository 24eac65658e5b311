/*
 * Maps width and height between JSON integers and a Dimensions value, and reading fails unless
 * both are present. The read loop stops at the first key outside responseNames, and toJson writes
 * width first, then height.
 */
package app.message.content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/**
 * Same field layout as DimensionsAdapter (FileContent's dimensions).
 */
object SizeAdapter : Adapter<Dimensions>{
	val responseNames = listOf("width", "height")

	/**
	 * selectName gives 0 for width and 1 for height, whatever order they appear in the object.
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
		// A missing width is reported before a missing height, and the values are not checked for
		// range, so zero or negative numbers pass.
		width ?: throw missingField(reader, "width")
		height ?: throw missingField(reader, "height")
		return Dimensions(width = width, height = height)
	}

	/**
	 * Only the two pairs are written, into an object the caller has opened.
	 */
	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Dimensions){
		writer.name("width")
		IntAdapter.toJson(writer, customScalarAdapters, value.width)
		
		writer.name("height")
		IntAdapter.toJson(writer, customScalarAdapters, value.height)
	}
}
