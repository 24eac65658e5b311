/*
 * Reads and writes a carousel as a ratio enum string plus an array of cards. Each card goes
 * through ContentCardAdapter, which obj wraps as a JSON object and list repeats across the array.
 * The ratio string is matched against the AspectRatio entries by rawValue.
 */
package app.message.content

import app.graphql.type.AspectRatio
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object CarouselTemplateAdapter : Adapter<CarouselTemplate> {
    val fieldNames = listOf(
        "ratio",
        "elements"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CarouselTemplate {
        var _ratio: AspectRatio? = null
        var _elements: List<Element>? = null
        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> {
                    val rawValue = reader.nextString()!!
                    // Values this client does not know map to UNKNOWN__
                    _ratio = AspectRatio.entries.find { it.rawValue == rawValue } ?: AspectRatio.UNKNOWN__
                }
                // The whole elements array is parsed in this one step; an empty array gives an
                // empty list, which still passes the missing check below.
                1 -> _elements = ContentCardAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Both keys are required; a null _elements here only means the key never appeared.
        if (_ratio == null) throw missingField(reader, "ratio")
        if (_elements == null) throw missingField(reader, "elements")
        return CarouselTemplate(_ratio, _elements)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CarouselTemplate
    ) {
        writer.name("ratio")
        // Only the enum's rawValue is written, so a ratio that was read as UNKNOWN__ goes out as
        // UNKNOWN__'s own rawValue, not the string the server first sent.
        writer.value(value.ratio.rawValue)
        writer.name("elements")
        ContentCardAdapter.obj().list().toJson(writer, customScalarAdapters, value.elements)
    }
}
