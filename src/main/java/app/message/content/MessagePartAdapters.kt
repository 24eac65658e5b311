/*
 * Apollo JSON adapters for three message parts: author metadata, video templates and call buttons.
 * Each fromJson calls selectName with its field list and stores the value for each matched index.
 * The loop ends when selectName gives no listed index. Required fields that never arrived then
 * throw missingField. Each toJson writes the same names in the same order that fromJson matches.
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

/** The author's metadata {instanceId appId userId firstName lastName profilePictureUrl}. */
object MetadataAdapter : Adapter<Metadata> {
    /**
     * Position matters: index i here is both the slot in values and the constructor argument, so
     * instanceId is 0 and profilePictureUrl is 5.
     */
    private val names = listOf("instanceId", "appId", "userId", "firstName", "lastName", "profilePictureUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Metadata {
        val values = arrayOfNulls<String>(names.size)
        while (true) {
            // takeIf turns a negative index into null, and the elvis break then ends the loop once
            // selectName finds no listed name.
            val i = reader.selectName(names).takeIf { it >= 0 } ?: break
            // Every field is read as a nullable string, so a JSON null leaves its slot null, just
            // as an absent key does.
            values[i] = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Only slots 0 and 1 are required. userId, the two names and the picture stay null when
        // absent, while a null instanceId or appId throws missingField naming that field.
        return Metadata(values[0] ?: throw missingField(reader, "instanceId"), values[1] ?: throw missingField(reader, "appId"), values[2], values[3], values[4], values[5])
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Metadata) {
        // Values are listed in the same order as names, so index i pairs each value with its key.
        // Null values are written as JSON null, not skipped.
        listOf(value.instanceId, value.appId, value.userId, value.firstName, value.lastName, value.profilePictureUrl).forEachIndexed { i, field ->
            writer.name(names[i])
            NullableStringAdapter.toJson(writer, customScalarAdapters, field)
        }
    }
}

/** VideoTemplate {url buttons}. */
object VideoTemplateAdapter : Adapter<VideoTemplate> {
    private val names = listOf("url", "buttons")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoTemplate {
        var url: String? = null
        var buttons: List<ActionButton>? = null
        // The when is the whole loop body, and its else branch breaks out of the while.
        while (true) when (reader.selectName(names)) {
            0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
            // Buttons are read as a list of ActionButton objects through obj(true), the same
            // adapter chain toJson uses to write them.
            1 -> buttons = ActionButtonAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
            else -> break
        }
        return VideoTemplate(url ?: throw missingField(reader, "url"), buttons ?: throw missingField(reader, "buttons"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoTemplate) {
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("buttons")
        ActionButtonAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.buttons)
    }
}

/** ActionButtonCall's fields {caption phoneNumber}. */
object ActionButtonCallAdapter : Adapter<ActionButtonCall> {
    private val names = listOf("caption", "phoneNumber")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActionButtonCall {
        var caption: String? = null
        var phoneNumber: String? = null
        while (true) when (reader.selectName(names)) {
            0 -> caption = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> phoneNumber = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
        }
        // Both fields are required, and an absent caption or phoneNumber throws missingField with
        // that name.
        return ActionButtonCall(caption ?: throw missingField(reader, "caption"), phoneNumber ?: throw missingField(reader, "phoneNumber"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActionButtonCall) {
        writer.name("caption")
        StringAdapter.toJson(writer, customScalarAdapters, value.caption)
        writer.name("phoneNumber")
        StringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
    }
}
