package app.graphql.error

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

// The error enums of the mutation payloads, each its own adapter; every raw value reads as UNKNOWN__ (none is told apart).

enum class ErrorType(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object : Adapter<ErrorType> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
            reader.nextString().let { raw -> entries.find { it.rawValue == raw } ?: UNKNOWN__ }
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ErrorType) { writer.value(value.rawValue) }
    }
}

enum class ErrorMessageType(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object : Adapter<ErrorMessageType> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
            reader.nextString().let { raw -> entries.find { it.rawValue == raw } ?: UNKNOWN__ }
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ErrorMessageType) { writer.value(value.rawValue) }
    }
}
