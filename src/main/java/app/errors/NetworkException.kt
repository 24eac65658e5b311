/*
 * Network failure where both message and cause are optional and default to null.
 */
package app.errors

class NetworkException(
    message: String? = null,
    cause: Throwable? = null,
) : AppException(message, cause) {
}
