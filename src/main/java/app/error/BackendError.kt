/*
 * Carries a backend error report: title, code and message, an optional status and detail, and
 * per-property violations with their parameters.
 */
package app.error

data class BackendError(
    val title: String,
    val code: String,
    val status: Int? = null,
    val detail: String? = null,
    val violations: List<Violation> = emptyList(),
    val message: String,
) {
    data class Violation(
        val property: String,
        val detail: String,
        val parameters: Map<*, *> = emptyMap<Any, Any>(),
    )
}
