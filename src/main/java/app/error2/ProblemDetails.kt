package app.error2

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/** An RFC 7807 problem-details error body. */
@Serializable
data class ProblemDetails(
    val type: String,
    val title: String,
    val status: Int,
    val detail: String,
    val code: String,
    val violations: List<Violation> = emptyList(),
) {
    @Serializable
    data class Violation(val property: String, val detail: String, val parameters: JsonObject = JsonObject(emptyMap()))
}
