/*
 * Runs a caller's request block through execute and turns Ktor failures into ApiFailure exceptions
 * that carry a BackendError. For a ClientRequestException, parseProblem reads the response body as
 * a JsonObject, then decides its shape by which keys it has. It decodes either an ErrorEnvelope or
 * a ProblemDetails and maps it to a BackendError. Events about token revocation and a deprecated
 * API are emitted in coroutines launched on the event bus context, so the exception is thrown
 * without waiting for them.
 */
package app.network2

import app.error.ApiException.ApiFailure
import app.error.BackendError
import app.error2.ErrorEnvelope
import app.error2.ProblemDetails
import app.event.EventBus
import app.messages.ErrorMessages
import app.state2.emitValue
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.double
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull

class ApiService(private val json: Json, private val eventBus: EventBus) {

    /**
     * Turns a JSON object into plain Kotlin values, recursing into nested objects. The checks run
     * in order: a quoted "true" stays a String, and true becomes a Boolean. After that, 5 becomes
     * an Int, 3000000000 a Long and 1.5 a Double. JsonNull has no string, boolean or number
     * reading, so it falls to content and becomes "null". Inside arrays, primitives are kept only
     * as their content strings, and nested arrays become null.
     */
    private fun JsonObject.toPlainMap(): Map<String, Any?> =
        entries.associate { (key, value) ->
            key to when (value) {
                is JsonPrimitive -> when {
                    value.isString     -> value.content
                    value.booleanOrNull != null -> value.boolean
                    value.intOrNull    != null -> value.int
                    value.longOrNull   != null -> value.long
                    value.doubleOrNull != null -> value.double
                    else -> value.content
                }
                is JsonObject -> value.toPlainMap()   // nested objects
                is JsonArray  -> value.map { element ->
                    when (element) {
                        is JsonObject -> element.toPlainMap()
                        is JsonPrimitive -> element.content
                        else -> null
                    }
                }
            }
        }

    /**
     * All four keys must be present. parseProblem tests the envelope shape first, so a payload
     * that has both sets of keys is treated as an envelope.
     */
    private fun isProblemDetails(payload: JsonObject): Boolean =
        payload.containsKey("type") &&
            payload.containsKey("title") &&
            payload.containsKey("status") &&
            payload.containsKey("detail")

    private fun isErrorEnvelope(payload: JsonObject): Boolean =
        payload.containsKey("error") && payload.containsKey("traceId")

    /**
     * A 401 returns the authentication error at once, without reading the body.
     */
    private suspend fun parseProblem(error: ClientRequestException): BackendError {
        if (error.response.status == HttpStatusCode.Unauthorized) {
            return BackendError(
                title = ErrorMessages.authentication(),
                code = "AUTHENTICATION",
                message = ErrorMessages.authenticationMessage()
            )
        }

        return try {
            // A non-JSON body throws here and is turned into the parse-failure error below; any
            // other exception, cancellation included, is rethrown.
            val payload = error.response.call.body<JsonObject>()
            when {
                isErrorEnvelope(payload) -> {
                    val envelope = json.decodeFromJsonElement<ErrorEnvelope>(payload)
                    // The status comes from the HTTP response, not from the payload.
                    envelope.toProblemFromErrorBody(error.response.status.value)
                }

                isProblemDetails(payload) -> {
                    val pd = json.decodeFromJsonElement<ProblemDetails>(payload)
                    pd.toProblemFromErrorDetails()
                }

                else -> {
                    BackendError(
                        code = "INTERNAL",
                        title = ErrorMessages.unknownFormatTitle(),
                        message = ErrorMessages.defaultMessage(),
                        detail = "Unknown format of the error."
                    )
                }
            }
        } catch (e: Exception) {
            // A body that is no JSON: no converter for its content type, or the JSON one fails on it.
            if (e !is NoTransformationFoundException && e !is ContentConvertException) throw e
            BackendError(
                code = "INTERNAL",
                title = ErrorMessages.unknownFormatTitle(),
                message = ErrorMessages.defaultMessage(),
                detail = "Failed to parse the error. It seems the payload format has been changed."
            )
        }
    }

    // ProblemDetails → BackendError
    private suspend fun ProblemDetails.toProblemFromErrorDetails() = BackendError(
        code = code,
        status = status.toInt(),
        title = when (status) {
            // Any other status, such as 404 or 422, gets the internal title.
            400 -> ErrorMessages.badRequest()
            409 -> ErrorMessages.stateMismatch()
            else -> ErrorMessages.internal()
        },
        message = ErrorMessages.defaultMessage(),
        detail = detail,
        violations = violations.map { it.toViolation() }
    )

    // "error" envelope (ErrorEnvelope) → BackendError
    private suspend fun ErrorEnvelope.toProblemFromErrorBody(statusCode: Int): BackendError {
        // The when has no else branch, so a new ErrorCode constant will not compile until it is
        // given a title here.
        val title = when (error.code) {
            ErrorEnvelope.ErrorCode.BAD_REQUEST -> ErrorMessages.badRequest()
            ErrorEnvelope.ErrorCode.VALIDATION -> ErrorMessages.validation()
            ErrorEnvelope.ErrorCode.WRONG_STATE,
            ErrorEnvelope.ErrorCode.NOT_FOUND -> ErrorMessages.stateMismatch()

            ErrorEnvelope.ErrorCode.REQUIREMENTS -> ErrorMessages.requirements()
            ErrorEnvelope.ErrorCode.ATTEMPTS_EXCEEDED -> ErrorMessages.attemptsExceeded()
            ErrorEnvelope.ErrorCode.PROCESSING -> ErrorMessages.processing()
            ErrorEnvelope.ErrorCode.AUTHENTICATION,
            ErrorEnvelope.ErrorCode.FORBIDDEN -> ErrorMessages.authentication()

            ErrorEnvelope.ErrorCode.UNSUPPORTED_PHONE -> ErrorMessages.validation()
            ErrorEnvelope.ErrorCode.NOT_AVAILABLE -> ErrorMessages.internal()
            ErrorEnvelope.ErrorCode.DEPRECATED_API -> ErrorMessages.deprecatedApi()
            ErrorEnvelope.ErrorCode.CONFLICT -> ErrorMessages.stateMismatch()
            ErrorEnvelope.ErrorCode.INTERNAL -> ErrorMessages.internal()
        }
        // Builds a leading newline and then one "field: message " line per field error. For
        // email/"invalid" and phone/"empty" this gives "\nemail: invalid \nphone: empty \n". With
        // no field errors the result is "".
        val detailsText =
            if (error.fieldErrors.isNotEmpty()) {
                buildString {
                    append("\n")
                    error.fieldErrors.joinTo(this, separator = "") { formatErrorDetail(it) }
                }
            } else ""

        // message uses the server's text when it is present. Otherwise it uses the default message
        // for INTERNAL and the fallback message for every other code.
        return BackendError(
            code = error.code.toString(),
            status = statusCode,
            title = title,
            detail = detailsText,
            violations = error.fieldErrors.map { it.toViolation() },
            message = this.error.message ?: if (error.code == ErrorEnvelope.ErrorCode.INTERNAL) ErrorMessages.defaultMessage() else ErrorMessages.fallbackMessage()
        )
    }

    private fun formatErrorDetail(fieldError: ErrorEnvelope.FieldError): String = (fieldError.field + ": " + fieldError.message + " \n")

    /**
     * Parameters are flattened through toPlainMap, so violations hold plain maps instead of JSON
     * elements.
     */
    private fun ProblemDetails.Violation.toViolation() = BackendError.Violation(
        property = property,
        detail = detail,
        parameters = parameters.toPlainMap()
    )

    private fun ErrorEnvelope.FieldError.toViolation() =
        BackendError.Violation(property = field, detail = message)

    /**
     * Rethrows client, server and IO failures as ApiFailure; any other throwable passes through
     * unchanged. revokeOnAuthError controls whether a 401 reports token revocation.
     * forceTokenRevoked reports it for any ClientRequestException, but never for other failure
     * types.
     */
    suspend fun <T> execute(
        revokeOnAuthError: Boolean = true,
        forceTokenRevoked: Boolean = false,
        block: suspend () -> T
    ): T {
        try {
            return block()
        } catch (error: Throwable) {
            // Runs before the type checks below, so anything this call throws replaces the mapping
            // done here.
            NetworkErrors.throwIfNetworkError(error)
            when (error) {
                is ClientRequestException -> {
                    val unauthorized = error.response.status == HttpStatusCode.Unauthorized
                    if ((unauthorized && revokeOnAuthError) || forceTokenRevoked) {
                        // A fresh scope on the bus context means the emission does not delay the
                        // throw and is not tied to the caller's cancellation.
                        CoroutineScope(eventBus.context).launch {
                            emitValue(ReportTokenRevoked())
                        }
                    }

                    val backendError: BackendError = parseProblem(error)
                    // The code is compared as a string, so a ProblemDetails code equal to
                    // "DEPRECATED_API" also triggers this event.
                    if (backendError.code == ErrorEnvelope.ErrorCode.DEPRECATED_API.toString()) {
                        CoroutineScope(eventBus.context).launch {
                            emitValue(ReportDeprecatedApi)
                        }
                    }
                    throw ApiFailure(
                        error = backendError,
                        underlying = error,
                    )
                }
                is ServerResponseException -> {
                    // The 5xx body is not read; every server error maps to the same INTERNAL
                    // error.
                    throw ApiFailure(
                        error = BackendError(
                            code = "INTERNAL",
                            title = ErrorMessages.internal(),
                            message = ErrorMessages.defaultMessage()
                        ),
                        underlying = error
                    )

                }

                is IOException -> {
                    // Reached only when the throwable is an IOException and throwIfNetworkError
                    // did not throw first.
                    throw ApiFailure(
                        error = BackendError(
                            code = "NETWORK_ERROR",
                            title = ErrorMessages.stateMismatch(),
                            message = ErrorMessages.networkMessage()
                        ),
                        underlying = error
                    )
                }
            }
            // Every other throwable leaves unchanged, keeping its original type and stack trace.
            throw error
        }
    }
}
