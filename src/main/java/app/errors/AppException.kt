/*
 * Sealed unchecked base for app errors, passing an optional message and cause to RuntimeException.
 */
package app.errors

sealed class AppException(
    message: String? = null,
    cause: Throwable? = null,
) : RuntimeException(message, cause)
