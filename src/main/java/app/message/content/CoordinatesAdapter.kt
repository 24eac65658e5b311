/*
 * Converts a JSON object of latitude and longitude numbers to Coordinates and back through
 * DoubleAdapter, with both fields required.
 */
package app.message.content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object CoordinatesAdapter : Adapter<Coordinates> {
    val fieldNames = listOf(
        "latitude",
        "longitude"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Coordinates {
        var _latitude: Double? = null
        var _longitude: Double? = null
        // Matching is by name, so {"longitude":2.5,"latitude":1.0} sets _longitude first, then
        // _latitude, and still yields Coordinates(1.0, 2.5).
        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> _latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> _longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Either coordinate missing throws here; no default such as 0.0 is filled in.
        if (_latitude == null) throw missingField(reader, "latitude")
        if (_longitude == null) throw missingField(reader, "longitude")
        return Coordinates(_latitude, _longitude)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Coordinates
    ) {
        // Writes pairs only, latitude first, into an object the caller must have opened.
        writer.name("latitude")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
        writer.name("longitude")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
}
