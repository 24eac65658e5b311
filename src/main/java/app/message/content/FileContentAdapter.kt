/*
 * Converts a JSON file object to FileContent and back. The strings go through StringAdapter,
 * fileType is matched to a FileType entry by rawValue, and dimensions is parsed by SizeAdapter as
 * a nullable object. fileId, url and fileType are required, while dimensions may be absent or
 * null.
 */
package app.message.content

import app.graphql.type.FileType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object FileContentAdapter : Adapter<FileContent> {
    val fieldNames = listOf(
        "fileId",
        "url",
        "fileType",
        "dimensions"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): FileContent {
        var _fileId: String? = null
        var _url: String? = null
        var _fileType: FileType? = null
        // _dimensions is the one field not checked after the loop, so a missing or null dimensions
        // key simply leaves it null.
        var _dimensions: Dimensions? = null
        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> _fileId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> {
                    val rawValue = reader.nextString()!!
                    // Values this client does not know map to UNKNOWN__
                    _fileType = FileType.entries.find { it.rawValue == rawValue } ?: FileType.UNKNOWN__
                }
                // obj reads the nested object through SizeAdapter, and nullable lets a JSON null
                // pass through as null instead of failing.
                3 -> _dimensions = SizeAdapter.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Only the three non-null fields of FileContent are checked; the order of these checks
        // decides which missing key is reported first.
        if (_fileId == null) throw missingField(reader, "fileId")
        if (_url == null) throw missingField(reader, "url")
        if (_fileType == null) throw missingField(reader, "fileType")
        return FileContent(_fileId, _url, _fileType, _dimensions)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FileContent
    ) {
        writer.name("fileId")
        StringAdapter.toJson(writer, customScalarAdapters, value.fileId)
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("fileType")
        // The enum is written as its rawValue, so a fileType read as UNKNOWN__ does not keep the
        // string the server first sent.
        writer.value(value.fileType.rawValue)
        // The dimensions key is always written, as JSON null when value.dimensions is null.
        writer.name("dimensions")
        SizeAdapter.obj().nullable().toJson(writer, customScalarAdapters,
            value.dimensions)
    }
}
