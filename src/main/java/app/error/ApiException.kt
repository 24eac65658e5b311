/*
 * Represents a failed API call as either a backend error report, kept with its underlying cause,
 * or a network failure.
 */
package app.error

sealed class ApiException : Exception {
    private constructor(cause: Throwable?) : super(cause)

    private constructor() : super()

    data class ApiFailure(
        val error: BackendError,
        val underlying: Throwable?
    ) : ApiException(underlying)

    data object NetworkFailure : ApiException()
}
