/*
 * Defines a serializable error payload: an envelope holding one Error (a code, optional message
 * and per-field errors) plus an optional trace id.
 */
package app.error2

import kotlinx.serialization.Serializable

@Serializable
data class ErrorEnvelope(
    val error: Error,
    val traceId: String? = null,
) {

    @Serializable
    data class Error(
        val code: ErrorCode,
        val message: String?,
        val fieldErrors: List<FieldError>,
    ) {
        /**
         * An empty companion lets extension functions be called on the type name.
         */
        companion object
    }

    @Serializable
    data class FieldError(
        val field: String,
        val message: String,
        val code: String,
        val additionalInfo: Map<String, String>?,
    ) {
        companion object
    }

    /**
     * Serialized by constant name, so renaming a constant changes the wire value.
     */
    enum class ErrorCode {
        BAD_REQUEST,
        NOT_FOUND,
        VALIDATION,
        WRONG_STATE,
        REQUIREMENTS,
        ATTEMPTS_EXCEEDED,
        PROCESSING,
        AUTHENTICATION,
        FORBIDDEN,
        UNSUPPORTED_PHONE,
        NOT_AVAILABLE,
        DEPRECATED_API,
        CONFLICT,
        INTERNAL,
    }

    companion object
}
