/*
 * Converts between Map<String, Any?> and JSON text with kotlinx.serialization, and between epoch
 * milliseconds and LocalDateTime. encodeMap turns each value into a JsonElement recursively
 * through anyToJsonElement and serializes the resulting object. decodeMap parses text into a
 * JsonObject and rebuilds plain Kotlin values through jsonElementToAny. Both catch
 * SerializationException, log it at Error severity and return null or an empty map.
 */
package app.serialization2

import app.datetime.dateTimeFromMillis
import app.datetime.toEpochMillis
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import kotlinx.datetime.LocalDateTime

class JsonMapConverter {

    /**
     * Unknown keys are ignored, and parsing is strict about JSON syntax because isLenient is
     * false.
     */
    private val json = Json {
        encodeDefaults = true
        ignoreUnknownKeys = true
        isLenient = false
    }

    // Конвертер JSON в Map
    private fun JsonObject.toMap(): Map<String, Any?> {
        return this.mapValues { (_, value) ->
            value.jsonElementToAny()
        }
    }
    private fun Map<*, *>.toJsonObject(): JsonObject {
        // Entries with non-string keys are dropped, and null values become JsonNull.
        val entries = this
            .mapNotNull { (key, value) ->
                if (key is String) {
                    key to (value?.anyToJsonElement() ?: JsonNull)
                } else {
                    null // Пропускаем нестроковые ключи
                }
            }
            .toMap()

        return JsonObject(entries)
    }

    // Рекурсивное преобразование JSON элементов в Kotlin объекты
    private fun JsonElement.jsonElementToAny(): Any? {
        return when (this) {
            is JsonPrimitive -> {
                // The order matters. Quoted values stay strings, while unquoted ones are tried as
                // Boolean, then Long, then Double. So 42 decodes as Long, 4.2 as Double and "42"
                // as String.
                if (isString) {
                    content // Строка
                } else if (this.booleanOrNull != null) {
                    this.boolean  // # Boolean
                } else if (this.longOrNull != null) {
                    this.long  // # Long
                } else if (this.doubleOrNull != null) {
                    this.double  // # Double
                } else {
                    this.content  // # String fallback
                }
            }
            is JsonObject -> this.toMap()
            is JsonArray -> this.map { it.jsonElementToAny() }
            is JsonNull -> null
        }
    }

    // Универсальное преобразование Kotlin объектов в JSON
    private fun Any?.anyToJsonElement(): JsonElement {

        // List and Array are matched before the general Collection branch. Enums are written by
        // name and other objects by toString, so they decode back as String. An Int 5 comes back
        // as Long 5.
        return when (this) {
            null -> JsonNull
            is Number -> JsonPrimitive(this)
            is Boolean -> JsonPrimitive(this)
            is String -> JsonPrimitive(this)
            is Map<*, *> -> this.toJsonObject()
            is List<*> -> JsonArray(this.map { it.anyToJsonElement() })
            is Array<*> -> JsonArray(this.map { it.anyToJsonElement() })
            is Collection<*> -> JsonArray(this.map { it.anyToJsonElement() })
            is Enum<*> -> JsonPrimitive(this.name)
            else -> JsonPrimitive(this.toString())
        }
    }

    // Конвертеры для Timestamp
    fun longToTimestamp(value: Long?): LocalDateTime? {
        // A null input passes through as null.
        return value?.let(::dateTimeFromMillis)
    }

    fun timestampToLong(date: LocalDateTime?): Long? {
        return date?.toEpochMillis()
    }

    fun encodeMap(map: Map<String, Any?>?): String? {
        return try {
            // A null map and an empty map both encode to null, which decodeMap turns back into an
            // empty map.
            if (map.isNullOrEmpty()) {
                null
            } else {
                // Convert the map to a structured JSON representation
                val jsonObject = JsonObject(map.mapValues { (_, value) -> value.anyToJsonElement() })
                json.encodeToString(JsonObject.serializer(), jsonObject)
            }
        } catch (e: SerializationException) {
            val logger = Logger
            val message = "Json map serialization error ${e.message}"
            val tag = logger.tag
            val severity = Severity.Error
            // Logs only when Error meets the logger's configured minimum severity.
            if (logger.config.minSeverity <= severity) {
                logger.log(severity, tag, e, message)
            }
            null
        }
    }

    fun decodeMap(jsonString: String?): Map<String, Any?> {
        return try {
            // Null or blank input returns an empty map without parsing.
            if (jsonString.isNullOrBlank()) {
                emptyMap<String, Any?>()
            } else {
                // Convert JSON string back to Map<String, Any?>
                val jsonObject = json.parseToJsonElement(jsonString).jsonObject
                jsonObject.toMap()
            }
        } catch (e: SerializationException) {
            val logger = Logger
            val message = "Json map deserialization error ${e.message}"
            val tag = logger.tag
            val severity = Severity.Error
            if (logger.config.minSeverity <= severity) {
                logger.log(severity, tag, e, message)
            }
            // A parse failure returns an empty map, the same result as blank input.
            emptyMap()
        }
    }
}
