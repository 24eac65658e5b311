package app.error

/**
 * Private constructors mean only the nested cases below can extend this class.
 */
sealed class ApiException : Exception {
    private constructor(cause: Throwable?) : super(cause)

    private constructor() : super()

    data class Api(
        val error: BackendError,
        override val cause: Throwable?
    ) : ApiException(cause)

    data object NetworkFailure : ApiException()
}
