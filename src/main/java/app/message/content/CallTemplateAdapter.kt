/*
 * Converts a JSON object with message, caption and phoneNumber strings to a CallButtonTemplate and
 * back. It reads the fields in any order and requires all three.
 */
package app.message.content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object CallTemplateAdapter : Adapter<CallButtonTemplate> {
    /**
     * The position of each name here is the index selectName returns, so the when branches below
     * depend on this exact order.
     */
    val fieldNames = listOf(
        "message",
        "caption",
        "phoneNumber"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CallButtonTemplate {
        var _message: String? = null
        var _caption: String? = null
        var _phoneNumber: String? = null
        // Fields may arrive in any order, and the loop ends as soon as selectName gives an index
        // outside 0..2.
        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _caption = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _phoneNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Every field is required, so a key that never appeared throws the error from missingField
        // instead of building a partial template.
        if (_message == null) throw missingField(reader, "message")
        if (_caption == null) throw missingField(reader, "caption")
        if (_phoneNumber == null) throw missingField(reader, "phoneNumber")
        return CallButtonTemplate(_message, _caption, _phoneNumber)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CallButtonTemplate
    ) {
        // Only name/value pairs are written here, with no beginObject or endObject, so this must
        // run inside an object the caller has already opened.
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
        writer.name("caption")
        StringAdapter.toJson(writer, customScalarAdapters, value.caption)
        writer.name("phoneNumber")
        StringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
    }
}
