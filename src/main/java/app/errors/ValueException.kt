/*
 * Failure about a value; when the value is a Throwable, it also becomes the cause.
 */
package app.errors

class ValueException(
    message: String? = null,
    private val value: Any? = null,
) : AppException(message, value as? Throwable) {
}
