/*
 * Converts a JSON image object to ImageTemplate and back. url is a required string, dimensions is
 * an optional object read by DimensionsAdapter, and buttons is a required array whose entries
 * QuickReplyButtonAdapter reads as ActionButton values. Each direction uses the same adapter
 * chains, so the read and write shapes match.
 */
package app.message.content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ImageTemplateAdapter : Adapter<ImageTemplate> {
    val fieldNames = listOf(
        "url",
        "dimensions",
        "buttons"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ImageTemplate {
        var _url: String? = null
        var _dimensions: Dimensions? = null
        var _buttons: List<ActionButton>? = null
        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
                // nullable turns a JSON null into null, and an absent key leaves _dimensions null
                // too, since it is never checked below.
                1 -> _dimensions = DimensionsAdapter.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                // obj(true) asks for the buffered form, so each button object is read in full
                // before QuickReplyButtonAdapter parses it, and list applies that to every array
                // entry.
                2 -> _buttons = QuickReplyButtonAdapter.obj(true).list()
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // url and buttons are required; an empty buttons array is still accepted.
        if (_url == null) throw missingField(reader, "url")
        if (_buttons == null) throw missingField(reader, "buttons")
        return ImageTemplate(_url, _dimensions, _buttons)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ImageTemplate
    ) {
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
        // dimensions is always written, as JSON null when absent, so the output keeps all three
        // keys.
        writer.name("dimensions")
        DimensionsAdapter.obj().nullable().toJson(writer, customScalarAdapters,
            value.dimensions)
        writer.name("buttons")
        QuickReplyButtonAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.buttons)
    }
}
